/*
 * Covers the launcher screen and the advanced features menu through clicks. Each check reads the
 * class name of the next started intent to see which activity the click started. Every
 * getNextStartedActivity call takes one intent off the queue, so each click is matched against its
 * own intent only. The settings menu is driven through identifier actions on its menu: exit must
 * ask before leaving, and share must start a chooser.
 */
package com.renberen.mp3editor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.renberen.mp3editor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The launcher and the advanced menu: every tile, entry and the header start their screen, the
 * settings menu shares the app or leaves it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tilesAndHeaderStartTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // TILES and SCREENS are parallel arrays: the tile at index i must start the screen at the
        // same index.
        for (int i = 0; i < MainActivity.TILES.length; i++) {
            Button tile = main.findViewById(MainActivity.TILES[i]);
            // Each tile must be visible and labelled before it is clicked.
            assertTrue(tile.isShown() && tile.getText().length() > 0);
            tile.performClick();
            assertEquals(MainActivity.SCREENS[i].getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        main.findViewById(R.id.header_my_studio).performClick();
        assertEquals(MyStudio.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        AdvancedFeatures menu = Robolectric.buildActivity(AdvancedFeatures.class).setup().get();
        // The entries and screens arrays pair by index, with 13 of each, so a new entry needs its
        // screen added at the same place.
        int[] entries = {R.id.adv_converter, R.id.adv_speed, R.id.adv_volume, R.id.adv_compressor,
                R.id.adv_tagger, R.id.adv_reverse, R.id.adv_splitter, R.id.adv_omit, R.id.adv_video2audio,
                R.id.adv_muter, R.id.adv_mixer, R.id.adv_fade, R.id.adv_pitch};
        Class<?>[] screens = {MusicConverter.class, SpeedChanger.class, VolumeChanger.class,
                MusicCompressor.class, Id3Tagger.class, MusicReverse.class, MusicSplitter.class, MusicOmit.class,
                Video2Audio.class, MusicMuter.class, MusicMixer.class, MusicFade.class, PitchChanger.class};
        for (int i = 0; i < entries.length; i++) {
            menu.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void exitFromSettingsAsksFirstAndLeavesOnYesOnly() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_settings).performClick();
        // The exit action opens a confirm dialog rather than finishing at once.
        main.settingsMenu.getMenu().performIdentifierAction(R.id.action_exit, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling runs any work the button posted, so a finish, had one been asked for, would show.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());

        // The negative button dismissed the first dialog, so exit is asked again before the
        // positive button is pressed.
        main.settingsMenu.getMenu().performIdentifierAction(R.id.action_exit, 0);
        EditScreens.confirm();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void shareFromSettingsOffersTheApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_settings).performClick();
        main.settingsMenu.getMenu().performIdentifierAction(R.id.action_share_app, 0);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // The chooser wraps the share intent in EXTRA_INTENT, and the share text must name the
        // app's package.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(main.getPackageName()));
    }
}

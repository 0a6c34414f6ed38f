package com.renberen.mp3editor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.renberen.mp3editor.R;
import com.renberen.mp3editor.TestMedia;
import com.renberen.mp3editor.model.SoundDetail;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.listeners.MusicMergerMenuItemListener;
import audio.AppPreferences;

/**
 * The merger saves the listed sounds one after another, in the order and selection the list
 * shows.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicMergerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    Context context;
    SoundDetail low, high, middle;
    MusicMerger merger;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        TestMedia.install();
        low = TestMedia.addSound(context, TestMedia.tone(folder.getRoot(), "low.mp3", 440, 2), -1);
        high = TestMedia.addSound(context, TestMedia.tone(folder.getRoot(), "high.mp3", 1000, 3), -1);
        middle = TestMedia.addSound(context, TestMedia.tone(folder.getRoot(), "middle.mp3", 660, 1), -1);
        merger = Robolectric.buildActivity(MusicMerger.class).setup().get();
    }

    /**
     * Saves the list as it stands under the suggested name and returns the saved file.
     */
    File save() {
        System.out.println("DBG sameFormat=" + merger.sameFormat + " " + merger.adapter.getSounds());
        shadowOf(merger).clickMenuItem(R.id.action_save);
        System.out.println("DBG dialog=" + ShadowDialog.getLatestDialog());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        long t0 = System.currentTimeMillis();
        TestMedia.waitUntil(() -> { System.out.println("DBG w " + (System.currentTimeMillis() - t0) + " " + merger.saveProgress + " " + (merger.saveProgress != null && merger.saveProgress.isShowing()) + " " + org.robolectric.shadows.ShadowToast.getLatestToast()); return AppPreferences.getInstance(context).getIntPref("merged_badge_count", 0) == 1; });
        return TestMedia.lastSaved(context);
    }

    @Test
    public void dbg() throws Exception {
        long t0 = System.currentTimeMillis();
        boolean[] done = {false};
        new audio.SoundFormatCheckTask(Arrays.asList(low, high), r -> { done[0] = true; System.out.println("DBG res " + r + " " + (System.currentTimeMillis() - t0)); }) {
            @Override public Boolean doInBackground(Void... v) { System.out.println("DBG bg start " + (System.currentTimeMillis() - t0)); Boolean b = super.doInBackground(v); System.out.println("DBG bg end " + (System.currentTimeMillis() - t0)); return b; }
        }.execute();
        TestMedia.waitUntil(() -> done[0]);
    }

    @Test
    public void twoTonesAreJoinedInListedOrder() {
        merger.onPicked(new ArrayList<>(Arrays.asList(low, high)));
        File saved = save();
        assertEquals(5, TestMedia.duration(saved), 0.2);
        assertEquals(440, TestMedia.frequency(saved, 0.3, 1.4), 20);
        assertEquals(1000, TestMedia.frequency(saved, 2.5, 2), 20);
    }

    @Test
    public void movedRowKeepsItsPlaceAndRemovedRowIsLeftOut() {
        merger.onPicked(new ArrayList<>(Arrays.asList(low, middle, high)));
        merger.adapter.moveItem(0, 2);
        assertTrue(new MusicMergerMenuItemListener(merger, 0).onMenuItemClick(new RoboMenuItem(R.id.action_delete)));
        File saved = save();
        assertEquals(5, TestMedia.duration(saved), 0.2);
        assertEquals(1000, TestMedia.frequency(saved, 0.3, 2.4), 20);
        assertEquals(440, TestMedia.frequency(saved, 3.3, 1.4), 20);
    }

    @Test
    public void fewerThanTwoSoundsCannotBeSaved() {
        merger.onPicked(new ArrayList<>(Arrays.asList(low)));
        assertFalse(merger.saveItem.isVisible());
        merger.onPicked(new ArrayList<>(Arrays.asList(high)));
        assertTrue(merger.saveItem.isVisible());
        new MusicMergerMenuItemListener(merger, 1).onMenuItemClick(new RoboMenuItem(R.id.action_delete));
        assertFalse(merger.saveItem.isVisible());
    }
}

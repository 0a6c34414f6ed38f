/*
 * Launcher screen whose listeners, attached in onCreate, call back into the static handlers here,
 * each taking the activity as its first argument. A tile click is matched by view id against TILES
 * and starts the screen at the same index in SCREENS. The settings button builds a popup menu that
 * either sends a share intent or opens an exit confirmation dialog, whose buttons end in
 * onDialogClick.
 */
package com.renberen.mp3editor.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.renberen.mp3editor.R;

import app.listeners.MainActivityDialogClickListener;
import app.listeners.MainActivityHeaderClickListener;
import app.listeners.MainActivityTileClickListener;
import app.listeners.MainActivityMenuItemListener;
import app.listeners.MainActivitySettingsClickListener;
import audio.StudioIntentBuilder;

/**
 * The launcher: tiles for the cutter, merger and recorder and for the menu of the other features,
 * a header into My Studio and a settings button whose popup menu shares the app or asks to leave
 * it.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * TILES and SCREENS are parallel and must keep the same length and order: the tile at index i
     * opens the screen at index i, so tile_merger at index 1 opens MusicMerger.
     */
    public static final int[] TILES = {R.id.tile_cutter, R.id.tile_merger, R.id.tile_recorder,
            R.id.tile_advanced};
    public static final Class<?>[] SCREENS = {MusicCutter.class, MusicMerger.class, VoiceRecorder.class,
            AdvancedFeatures.class};

    /**
     * Holds the popup most recently shown by the settings button; each click replaces it with a
     * new one.
     */
    public PopupMenu settingsMenu;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // One listener serves all four tiles, and onTileClick tells them apart by view id.
        MainActivityTileClickListener tileListener = new MainActivityTileClickListener(this);
        for (int tile : TILES) {
            findViewById(tile).setOnClickListener(tileListener);
        }
        findViewById(R.id.header_my_studio).setOnClickListener(new MainActivityHeaderClickListener(this));
        findViewById(R.id.btn_settings).setOnClickListener(new MainActivitySettingsClickListener(this));
    }

    /**
     * A tile was clicked: starts the screen at the tile's place.
     */
    public static void onTileClick(MainActivity activity, View view) {
        // A view id matching no tile starts nothing. The loop does not stop at a match, so an id
        // listed twice in TILES would start one screen for each match.
        for (int i = 0; i < TILES.length; i++) {
            if (TILES[i] == view.getId()) {
                activity.startActivity(new Intent(activity, SCREENS[i]));
            }
        }
    }

    /**
     * The header opens My Studio on its first tab.
     */
    public static void onHeaderClick(MainActivity activity, View view) {
        activity.startActivity(new StudioIntentBuilder().buildIntent());
    }

    public static void onSettingsClick(MainActivity activity, View view) {
        // A new popup is built and inflated on every click, anchored to the clicked settings
        // button.
        PopupMenu popup = new PopupMenu(activity, view);
        popup.inflate(R.menu.menu_main_settings);
        popup.setOnMenuItemClickListener(new MainActivityMenuItemListener(activity));
        popup.show();
        activity.settingsMenu = popup;
    }

    public static boolean onMenuItemSelected(MainActivity activity, MenuItem item) {
        if (item.getItemId() == R.id.action_share_app) {
            // The shared text is the share_app_text format filled with the app name and the
            // package name. The chooser takes the menu item's title as its own.
            Intent share = new Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_app_text,
                            activity.getString(R.string.app_name), activity.getPackageName()));
            activity.startActivity(Intent.createChooser(share, item.getTitle()));
            return true;
        } else if (item.getItemId() == R.id.action_exit) {
            activity.confirmExit();
            return true;
        }
        // Returning false leaves any other menu item unhandled.
        return false;
    }

    /**
     * The exit dialog's buttons: yes closes the app, no keeps it.
     */
    public static void onDialogClick(MainActivity activity, DialogInterface dialog, int which) {
        // Any button other than the positive one, here the negative, only dismisses the dialog and
        // leaves the app open.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.finish();
        } else {
            dialog.dismiss();
        }
    }

    public final void confirmExit() {
        // One listener answers both buttons, and onDialogClick tells them apart by which.
        MainActivityDialogClickListener listener = new MainActivityDialogClickListener(this);
        new MaterialAlertDialogBuilder(this)
                .setMessage(R.string.msg_confirm_exit)
                .setPositiveButton(R.string.yes, listener)
                .setNegativeButton(R.string.no, listener)
                .show();
    }
}

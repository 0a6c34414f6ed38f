/*
 * Picks two sounds, lets them be played together and saves them mixed into one output. onCreate
 * wires the pick and play buttons and opens the picker at once. onPicked replaces the shared
 * sounds list, and canMix, getMixDuration, onSaveResult and onPlayClick all read that list. The
 * play button and the save item appear only while exactly two sounds are held, and that guard
 * comes before any code reads items 0 and 1. The static methods take the activity as their first
 * argument and each does one step, such as starting the save, opening a saved result or cleaning
 * up after the progress dialog.
 */
package com.renberen.mp3editor.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renberen.mp3editor.R;
import com.renberen.mp3editor.model.SoundDetail;

import java.io.File;
import java.util.ArrayList;

import app.listeners.MusicMixerCallback;
import app.listeners.MusicMixerCancelListener;
import app.listeners.MusicMixerDetailClickListener;
import app.listeners.MusicMixerDismissListener;
import app.listeners.MusicMixerPathCallback;
import app.listeners.MusicMixerPathClickListener;
import app.listeners.MusicMixerPickClickListener;
import app.listeners.MusicMixerPlayClickListener;
import app.listeners.MusicMixerResultListener;
import app.listeners.MusicMixerShowListener;
import app.listeners.MusicMixerSoundCallback;
import app.pages.SoundPickerDialog;
import app.ui.FileNameDialog;
import audio.MediaUtils;

/**
 * Screen for picking two sounds, hearing them together in MixerPlayer and saving them mixed into
 * one sound as long as the longer of the two.
 */
public class MusicMixer extends BaseActivity implements SoundPickerDialog.SoundPickedListener<ArrayList<SoundDetail>> {

    /**
     * Two title slots, filled in the order of the picked list; a slot with no sound behind it is
     * set to empty text.
     */
    public TextView[] titleViews;
    public View playButton;
    public SoundPickerDialog<ArrayList<SoundDetail>> filePicker;
    /**
     * Starts empty, so canMix is false until a pick arrives; onPicked replaces the whole list
     * instead of appending to it.
     */
    public ArrayList<SoundDetail> sounds = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same type value goes to the picker as its media type and to the name dialog.
        outputType = 13;
        setContentView(R.layout.activity_music_mixer);
        titleViews = new TextView[]{findViewById(R.id.audio_title_1), findViewById(R.id.audio_title_2)};
        playButton = findViewById(R.id.btn_play);
        pickSoundView.setOnClickListener(new MusicMixerPickClickListener(this));
        playButton.setOnClickListener(new MusicMixerPlayClickListener(this));
        showPicker();
    }

    /**
     * Show the file picker dialog, creating it if needed; it takes two sounds at the most.
     */
    public final void showPicker() {
        if (filePicker == null) {
            filePicker = new SoundPickerDialog<ArrayList<SoundDetail>>()
                    .setMediaType(outputType)
                    .setMaxCount(2)
                    .setCallback(this);
        }
        filePicker.showPicker(getSupportFragmentManager());
    }

    @Override
    public void onPicked(ArrayList<SoundDetail> picked) {
        // A new pick discards the earlier sounds, so picking again starts a new pair rather than
        // adding to the old one.
        sounds = picked;
        for (int i = 0; i < titleViews.length; i++) {
            // With one sound picked, slot 0 shows its title and formatted duration and slot 1 is
            // cleared; with two, both slots are filled.
            titleViews[i].setText(i < sounds.size() ? sounds.get(i).getTitle() + "  "
                    + MediaUtils.formatDuration(sounds.get(i).getDuration()) : "");
        }
        playButton.setVisibility(canMix() ? View.VISIBLE : View.GONE);
        // saveItem is null until the options menu is created; in that case onCreateOptionsMenu
        // sets its visibility itself.
        if (saveItem != null) {
            saveItem.setVisible(canMix());
        }
    }

    /**
     * A mix needs both sounds; the picker may hand fewer.
     */
    public final boolean canMix() {
        return sounds.size() == 2;
    }

    /**
     * The longer sound's length, which the mix lasts.
     */
    public final long getMixDuration() {
        // Only valid when canMix holds. For durations 90000 and 120000 the result is 120000, so
        // the shorter sound ends before the mix does.
        return Math.max(sounds.get(0).getDuration(), sounds.get(1).getDuration());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        createSaveMenu(menu);
        // The menu is rebuilt from the current list, so the save item stays in step with the pick.
        saveItem.setVisible(canMix());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        // The save item shows only once two sounds are picked.
        if (itemId == R.id.action_save && canMix()) {
            // The output keeps the first sound's extension, and its title is offered as the name.
            new FileNameDialog(this, outputType, "." + sounds.get(0).getExtension())
                    .setSuggestedName(sounds.get(0).getTitle())
                    .setCallback(new MusicMixerResultListener(this))
                    .show();
            return true;
        } else if (itemId == R.id.open_my_studio) {
            checkStoragePermission(new MusicMixerCallback(this));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View.OnClickListener getSavedSoundAction(SoundDetail sound) {
        return new MusicMixerDetailClickListener(this, sound);
    }

    @Override
    public View.OnClickListener getSavedPathAction(String path) {
        return new MusicMixerPathClickListener(this, path);
    }

    @Override
    public void onDestroy() {
        // Closes any save progress dialog before the activity is torn down.
        dismissSaveProgress();
        super.onDestroy();
    }

    /**
     * Relies on the name dialog's order: the output, then channels, bitrate and sample rate.
     */
    public static void onSaveResult(MusicMixer activity, Object[] data) {
        SoundDetail output = (SoundDetail) data[0];
        File file = activity.getOutputFile(output, "temp");
        // The mix is written to the output's temp file, with the longer sound's length as the
        // expected duration; the two inputs go to the command in list order.
        activity.runSave(new SoundDetail[]{output}, new File[]{file}, activity.getMixDuration(),
                activity.getMixCommands(activity.sounds.get(0).getPath(), activity.sounds.get(1).getPath(),
                        file.getPath(), (String) data[1], (String) data[2], (String) data[3], output.getTitle(),
                        output.getAlbum(), output.getArtist()),
                new MusicMixerCancelListener(activity, file), new MusicMixerShowListener(activity),
                new MusicMixerDismissListener(activity, file));
    }

    public static void onPickClick(MusicMixer activity, View view) {
        activity.showPicker();
    }

    /**
     * Plays the two sounds together.
     */
    public static void onPlayClick(MusicMixer activity, View view) {
        // The whole picked list is passed under this key, in pick order.
        activity.startActivity(new Intent(activity, MixerPlayer.class)
                .putParcelableArrayListExtra("extra_sound_detail_list", activity.sounds));
    }

    public static void handleResult(MusicMixer activity, boolean result) {
        activity.openStudio();
    }

    public static void onDetailClicked(MusicMixer activity, SoundDetail detail, View view) {
        activity.checkStoragePermission(new MusicMixerSoundCallback(activity, detail));
    }

    public static void handleSoundResult(MusicMixer activity, SoundDetail sound, boolean result) {
        activity.openSavedSound(sound);
    }

    public static void onPathButtonClick(MusicMixer activity, String path, View view) {
        activity.checkStoragePermission(new MusicMixerPathCallback(activity, path));
    }

    public static void handlePathResult(MusicMixer activity, String path, boolean result) {
        activity.openSavedPath(path);
    }

    public static void onDialogShown(MusicMixer activity, DialogInterface dialog) {
        activity.onProgressShown();
    }

    public static void onDialogCancelled(MusicMixer activity, File file, DialogInterface dialog) {
        // A cancelled save discards the partly written temp file.
        activity.discardOutput(file);
    }

    public static void onDialogDismissed(MusicMixer activity, File file, DialogInterface dialog) {
        // On dismiss the temp file is passed on through releaseOutput.
        activity.releaseOutput(file);
    }
}

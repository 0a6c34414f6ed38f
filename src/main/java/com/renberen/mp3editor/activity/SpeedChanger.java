/*
 * Changes the speed of a picked sound on top of SettingEditActivity: a seek bar chooses a speed
 * from 0.5 to 2.0, and the overrides supply the save rule, the output length, the label and the
 * encoder command for that speed. The factory overrides hand out listeners that each hold this
 * activity. The static methods take the activity as their first argument and forward pick,
 * preview, save, progress-dialog and saved-result events to its instance methods.
 */
package com.renberen.mp3editor.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.renberen.mp3editor.R;
import com.renberen.mp3editor.model.SoundDetail;

import java.io.File;
import java.util.Locale;

import app.ads.InterstitialAdManager;
import app.listeners.SpeedChangerFileCancelListener;
import app.listeners.SpeedChangerFileDismissListener;
import app.listeners.SpeedChangerPathCallback;
import app.listeners.SpeedChangerPathClickListener;
import app.listeners.SpeedChangerPickClickListener;
import app.listeners.SpeedChangerPreviewClickListener;
import app.listeners.SpeedChangerSaveCallback;
import app.listeners.SpeedChangerShowListener;
import app.listeners.SpeedChangerSoundCallback;
import app.listeners.SpeedChangerSoundClickListener;
import app.listeners.SpeedChangerStudioCallback;
import audio.PlayerIntentBuilder;

/**
 * Screen for choosing the speed of a picked sound, previewing it and saving it at that speed with
 * its pitch kept.
 */
public class SpeedChanger extends SettingEditActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the pick and preview listeners, each built with this activity.
        setupScreen(4, R.layout.activity_speed_changer, new SpeedChangerPickClickListener(this),
                new SpeedChangerPreviewClickListener(this));
        // Progress 5 is speed 1.0, the unchanged sound, so save starts hidden.
        setupSeekBar(5);
    }

    /**
     * Maps seek bar progress to a speed in steps of 0.1: progress 0 gives 0.5, 5 gives 1.0 and 15
     * gives 2.0.
     */
    public final float getSpeed() {
        // The int sum is cast to float before the division, so progress 7 gives 12 / 10 = 1.2
        // rather than the integer 1.
        return (float) (seekBar.getProgress() + 5) / 10;
    }

    @Override
    public boolean canSave() {
        // Saving also needs a speed other than 1.0, which would only copy the sound; progress 5
        // gives exactly 10 / 10 = 1.0f, so the float comparison holds.
        return super.canSave() && getSpeed() != 1.0f;
    }

    @Override
    public long getOutputDuration() {
        // A faster speed shortens the output: a duration of 60000 at speed 1.5 gives 40000, and at
        // 0.5 gives 120000; the cast drops any fraction.
        return (long) (sound.getDuration() / getSpeed());
    }

    @Override
    public String getSettingText() {
        // The label is the speed as a plain float string, such as "1.5".
        return String.valueOf(getSpeed());
    }

    @Override
    public String[] getCommands(String input, String output, String channels, String bitrate,
                                String sampleRate, String title, String album, String artist) {
        // Locale.ENGLISH keeps a dot as the decimal sign, so a device set to a comma locale still
        // writes 1.5 and not 1,5; one decimal matches the 0.1 step of getSpeed.
        return getSpeedCommands(input, output, String.format(Locale.ENGLISH, "%.1f", getSpeed()),
                channels, bitrate, sampleRate, title, album, artist);
    }

    @Override
    public void showSaveDialog() {
        // Save first asks for a name; the callback holds this activity.
        createNameDialog(new SpeedChangerSaveCallback(this)).show();
    }

    @Override
    public InterstitialAdManager.AdShowCallback getStudioAction() {
        return new SpeedChangerStudioCallback(this);
    }

    @Override
    public DialogInterface.OnCancelListener getCancelListener(File file) {
        // Cancel and dismiss listeners are built per output file, so the handlers below receive
        // the file their progress dialog belongs to.
        return new SpeedChangerFileCancelListener(this, file);
    }

    @Override
    public DialogInterface.OnShowListener getShowListener() {
        return new SpeedChangerShowListener(this);
    }

    @Override
    public DialogInterface.OnDismissListener getDismissListener(File file) {
        return new SpeedChangerFileDismissListener(this, file);
    }

    @Override
    public View.OnClickListener getSavedSoundAction(SoundDetail sound) {
        return new SpeedChangerSoundClickListener(this, sound);
    }

    @Override
    public View.OnClickListener getSavedPathAction(String path) {
        return new SpeedChangerPathClickListener(this, path);
    }

    public static void onButtonClicked1(SpeedChanger activity, View view) {
        // The pick button opens the sound picker again.
        activity.showPicker();
    }

    /**
     * Plays the picked sound at the chosen speed.
     */
    public static void onButtonClicked2(SpeedChanger activity, View view) {
        activity.startActivity(new PlayerIntentBuilder(activity.sound).setSpeed(activity.getSpeed()).build());
    }

    public static void onSaveResult(SpeedChanger activity, Object[] values) {
        // The name dialog's values go to the parent's save unchanged.
        activity.save(values);
    }

    public static void handleShow(SpeedChanger activity, DialogInterface dialog) {
        activity.onProgressShown();
    }

    public static void handleCancel(SpeedChanger activity, File file, DialogInterface dialog) {
        // Cancelling the progress dialog discards the output file being written.
        activity.discardOutput(file);
    }

    public static void handleDismiss(SpeedChanger activity, File file, DialogInterface dialog) {
        // Dismissing the progress dialog releases the output file.
        activity.releaseOutput(file);
    }

    public static void onSoundClick(SpeedChanger activity, SoundDetail sound, View view) {
        // A saved sound opens only through a storage-permission check.
        activity.checkStoragePermission(new SpeedChangerSoundCallback(activity, sound));
    }

    public static void onPathClick(SpeedChanger activity, String path, View view) {
        activity.checkStoragePermission(new SpeedChangerPathCallback(activity, path));
    }

    public static void onSoundAdResult(SpeedChanger activity, SoundDetail sound, boolean result) {
        // The result flag is not read; the saved sound opens either way.
        activity.openSavedSound(sound);
    }

    public static void onPathAdResult(SpeedChanger activity, String path, boolean result) {
        activity.openSavedPath(path);
    }

    public static void onAdResult(SpeedChanger activity, boolean result) {
        activity.openStudio();
    }
}

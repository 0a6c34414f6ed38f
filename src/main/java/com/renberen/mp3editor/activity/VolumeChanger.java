/*
 * Lets the user pick a sound, set its level on a seek bar in 10 percent steps, preview the result
 * and save it. The level goes from the seek bar through getVolume into both the preview render and
 * getCommands, so the preview and the saved file use the same factor. The getters hand the base
 * activity listener objects for its dialogs and saved-result actions. The static methods at the
 * end take the activity as a parameter and forward each event to one of its methods.
 */
package com.renberen.mp3editor.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.google.android.material.snackbar.Snackbar;
import com.renberen.mp3editor.R;
import com.renberen.mp3editor.model.SoundDetail;

import java.io.File;
import java.util.Locale;

import app.ads.InterstitialAdManager;
import app.listeners.VolumeChangerCancelListener;
import app.listeners.VolumeChangerPathCallback;
import app.listeners.VolumeChangerPathClickListener;
import app.listeners.VolumeChangerPickClickListener;
import app.listeners.VolumeChangerPreviewClickListener;
import app.listeners.VolumeChangerSaveCallback;
import app.listeners.VolumeChangerShowListener;
import app.listeners.VolumeChangerSoundCallback;
import app.listeners.VolumeChangerSoundClickListener;
import app.listeners.VolumeChangerStudioCallback;
import audio.PlayerIntentBuilder;
import command.CommandCallback;

/**
 * Screen for choosing the volume of a picked sound, 0 to 200 percent, previewing it and saving it
 * at that volume.
 */
public class VolumeChanger extends SettingEditActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupScreen(5, R.layout.activity_volume_changer, new VolumeChangerPickClickListener(this),
                new VolumeChangerPreviewClickListener(this));
        // Progress 10 is 100 percent, the unchanged sound, so save starts hidden.
        setupSeekBar(10);
    }

    /**
     * The level factor as the volume filter takes it: progress 5 gives "0.5", 20 gives "2.0".
     */
    public final String getVolume() {
        // Locale.ENGLISH keeps the decimal point; with a locale that writes a comma, the filter
        // argument would read "volume=0,5". Progress 0 gives "0.0".
        return String.format(Locale.ENGLISH, "%.1f", seekBar.getProgress() / 10f);
    }

    @Override
    public String getSettingText() {
        // Each step is 10 percent, so progress 15 shows "150%".
        return seekBar.getProgress() * 10 + "%";
    }

    @Override
    public boolean canSave() {
        // Progress 10 is factor 1.0, so on top of the base checks only a changed level can be
        // saved.
        return super.canSave() && seekBar.getProgress() != 10;
    }

    /**
     * The player has no volume option, so the picked sound is rendered at the chosen volume into
     * the cache dir, as it would be saved, and that render is played.
     */
    public final void preview() {
        // Keeps the sound as it was when preview started, so the player's title matches the render
        // even if the field is replaced while the render runs.
        final SoundDetail source = sound;
        // A fixed name, so successive previews reuse one path in the cache dir.
        final File render = new File(getCacheDir(), "volume_preview.wav");
        // "-vn" drops any video stream, such as embedded cover art, so the wav holds audio only.
        runCommands(new String[]{"-i", source.getPath(), "-vn", "-af", "volume=" + getVolume(), render.getPath()},
                new CommandCallback() {

                    @Override
                    public void onStart() {
                        // Play stays disabled while the render runs; the success, cancel and error
                        // paths below each enable it again.
                        playButton.setEnabled(false);
                    }

                    @Override
                    public void onProgress(String message) {
                        // The disabled button shows that the render runs.
                    }

                    @Override
                    public void onSuccess() {
                        playButton.setEnabled(true);
                        // The player gets a fresh detail that points at the render but carries the
                        // source's title.
                        startActivity(new PlayerIntentBuilder(new SoundDetail()
                                .setPath(render.getPath())
                                .setTitle(source.getTitle())).build());
                    }

                    @Override
                    public void onCancel() {
                        playButton.setEnabled(true);
                    }

                    @Override
                    public void onError() {
                        playButton.setEnabled(true);
                        Snackbar.make(pickSoundView, R.string.msg_can_not_load_file, Snackbar.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public String[] getCommands(String input, String output, String channels, String bitrate,
                                String sampleRate, String title, String album, String artist) {
        // The level is read when saving starts, so the file gets the seek bar position at that
        // moment.
        return getVolumeCommands(input, output, getVolume(), channels, bitrate, sampleRate, title, album, artist);
    }

    @Override
    public void showSaveDialog() {
        createNameDialog(new VolumeChangerSaveCallback(this)).show();
    }

    @Override
    public InterstitialAdManager.AdShowCallback getStudioAction() {
        return new VolumeChangerStudioCallback(this);
    }

    @Override
    public DialogInterface.OnCancelListener getCancelListener(File file) {
        return new VolumeChangerCancelListener(this, file);
    }

    @Override
    public DialogInterface.OnShowListener getShowListener() {
        return new VolumeChangerShowListener(this);
    }

    @Override
    public DialogInterface.OnDismissListener getDismissListener(File file) {
        // An Android dialog that is cancelled is also dismissed, so after a cancel discardOutput
        // runs first and then releaseOutput on the same file.
        return dialog -> releaseOutput(file);
    }

    @Override
    public View.OnClickListener getSavedSoundAction(SoundDetail sound) {
        return new VolumeChangerSoundClickListener(this, sound);
    }

    @Override
    public View.OnClickListener getSavedPathAction(String path) {
        return new VolumeChangerPathClickListener(this, path);
    }

    public static void onPickClick(VolumeChanger activity, View view) {
        activity.showPicker();
    }

    public static void onPreviewClick(VolumeChanger activity, View view) {
        activity.preview();
    }

    public static void onSaveResult(VolumeChanger activity, Object[] values) {
        activity.save(values);
    }

    public static void onShown(VolumeChanger activity, DialogInterface dialog) {
        activity.onProgressShown();
    }

    public static void onDialogCancelled(VolumeChanger activity, File file, DialogInterface dialog) {
        activity.discardOutput(file);
    }

    public static void onSoundClick(VolumeChanger activity, SoundDetail sound, View view) {
        // Storage permission is checked first; the callback carries the sound to open once the
        // check is done.
        activity.checkStoragePermission(new VolumeChangerSoundCallback(activity, sound));
    }

    public static void onPathClick(VolumeChanger activity, String path, View view) {
        activity.checkStoragePermission(new VolumeChangerPathCallback(activity, path));
    }

    /**
     * The saved sound is opened whatever the ad step's result.
     */
    public static void onSoundAdResult(VolumeChanger activity, SoundDetail sound, boolean result) {
        activity.openSavedSound(sound);
    }

    public static void onPathAdResult(VolumeChanger activity, String path, boolean result) {
        activity.openSavedPath(path);
    }

    public static void onAdResult(VolumeChanger activity, boolean result) {
        activity.openStudio();
    }
}

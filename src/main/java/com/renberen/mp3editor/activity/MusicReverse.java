/*
 * Reverses the whole picked sound, built on SoundEditActivity, so no range is chosen. onCreate
 * sets up the screen and opens the picker at once. The overrides give the base class the save
 * dialog, studio action and saved-item actions. A save builds reverse commands for the picked
 * sound and runs them into one temp file. Play opens the preview player on the sound as picked.
 */
package com.renberen.mp3editor.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.renberen.mp3editor.R;
import com.renberen.mp3editor.model.SoundDetail;

import java.io.File;

import app.ads.InterstitialAdManager;
import app.listeners.MusicReverseCancelListener;
import app.listeners.MusicReverseDismissListener;
import app.listeners.MusicReversePathCallback;
import app.listeners.MusicReversePathClickListener;
import app.listeners.MusicReversePickClickListener;
import app.listeners.MusicReversePlayClickListener;
import app.listeners.MusicReverseSaveCallback;
import app.listeners.MusicReverseShowListener;
import app.listeners.MusicReverseSoundCallback;
import app.listeners.MusicReverseSoundClickListener;
import app.listeners.MusicReverseStudioCallback;
import audio.PlayerIntentBuilder;

/**
 * Screen for picking a sound, playing it and saving it reversed.
 */
public class MusicReverse extends SoundEditActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupScreen(8, R.layout.activity_music_reverse);
        pickSoundView.setOnClickListener(new MusicReversePickClickListener(this));
        playButton.setOnClickListener(new MusicReversePlayClickListener(this));
        showPicker();
    }

    @Override
    public void showSaveDialog() {
        createNameDialog(new MusicReverseSaveCallback(this)).show();
    }

    @Override
    public InterstitialAdManager.AdShowCallback getStudioAction() {
        return new MusicReverseStudioCallback(this);
    }

    @Override
    public View.OnClickListener getSavedSoundAction(SoundDetail sound) {
        return new MusicReverseSoundClickListener(this, sound);
    }

    @Override
    public View.OnClickListener getSavedPathAction(String path) {
        return new MusicReversePathClickListener(this, path);
    }

    /**
     * Relies on the name dialog's order: the output, then channels, bitrate and sample rate.
     */
    public static void onSaveResult(MusicReverse activity, Object[] values) {
        // The cast throws unless values[0] is a SoundDetail; values[1] to [3] must likewise be
        // strings for the casts below.
        SoundDetail output = (SoundDetail) values[0];
        // One temp File is shared by the cancel and dismiss listeners, so both act on the file the
        // commands write.
        File file = activity.getOutputFile(output, "temp");
        // The arrays hold one output and one file. The input's duration is passed because
        // reversing keeps the length. activity.sound supplies both that duration and the input
        // path, so a save needs a picked sound. The output's title, album and artist are passed
        // with the command values.
        activity.runSave(new SoundDetail[]{output}, new File[]{file}, activity.sound.getDuration(),
                activity.getReverseCommands(activity.sound.getPath(), file.getPath(), (String) values[1],
                        (String) values[2], (String) values[3], output.getTitle(), output.getAlbum(), output.getArtist()),
                new MusicReverseCancelListener(activity, file), new MusicReverseShowListener(activity),
                new MusicReverseDismissListener(activity, file));
    }

    public static void onPickClick(MusicReverse reverser, View view) {
        reverser.showPicker();
    }

    /**
     * Plays the picked sound as it is.
     */
    public static void onPlayClick(MusicReverse activity, View view) {
        // MusicPlayer reads each option extra with a -1 default. If none is set, getFilters
        // returns anull, so the preview it renders is the sound unreversed.
        activity.startActivity(new PlayerIntentBuilder(activity.sound).build());
    }

    /**
     * The ad result is ignored; the studio opens either way.
     */
    public static void onAdResult(MusicReverse reverser, boolean result) {
        reverser.openStudio();
    }

    public static void onSoundClick(MusicReverse reverser, SoundDetail sound, View view) {
        // The storage permission check runs before the saved sound is opened; the callback carries
        // the sound.
        reverser.checkStoragePermission(new MusicReverseSoundCallback(reverser, sound));
    }

    public static void onSoundAdResult(MusicReverse reverser, SoundDetail sound, boolean result) {
        reverser.openSavedSound(sound);
    }

    public static void onPathClick(MusicReverse reverser, String path, View view) {
        reverser.checkStoragePermission(new MusicReversePathCallback(reverser, path));
    }

    /**
     * Opens the path whether the result is true or false.
     */
    public static void onPathAdResult(MusicReverse reverser, String path, boolean result) {
        reverser.openSavedPath(path);
    }

    /**
     * On cancel the output file is handed to discardOutput.
     */
    public static void onCancelled(MusicReverse activity, File file, DialogInterface dialog) {
        activity.discardOutput(file);
    }

    public static void onShown(MusicReverse activity, DialogInterface dialog) {
        activity.onProgressShown();
    }

    /**
     * On dismiss the same file goes to releaseOutput, after a finished or a cancelled save.
     */
    public static void onDismissed(MusicReverse activity, File file, DialogInterface dialog) {
        activity.releaseOutput(file);
    }
}

/*
 * Silences a chosen range of a picked sound, built on RangeEditActivity. onCreate sets up the
 * screen and opens the picker straight away. The overrides give the base class this screen's save
 * dialog, studio action and saved-item actions. Each static method takes the activity first and
 * forwards to one base-class step, passing false where MusicOmit passes true.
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
import app.listeners.MusicMuterCancelListener;
import app.listeners.MusicMuterDismissListener;
import app.listeners.MusicMuterPathCallback;
import app.listeners.MusicMuterPathClickListener;
import app.listeners.MusicMuterPickClickListener;
import app.listeners.MusicMuterPreviewClickListener;
import app.listeners.MusicMuterSaveCallback;
import app.listeners.MusicMuterShowListener;
import app.listeners.MusicMuterSoundCallback;
import app.listeners.MusicMuterSoundClickListener;
import app.listeners.MusicMuterStudioCallback;

/**
 * Screen for picking a sound, choosing a range, previewing the sound with it silenced and saving
 * the sound with the range silent.
 */
public class MusicMuter extends RangeEditActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupScreen(12, R.layout.activity_music_muter);
        pickSoundView.setOnClickListener(new MusicMuterPickClickListener(this));
        playButton.setOnClickListener(new MusicMuterPreviewClickListener(this));
        // The picker opens at once, so a sound is chosen before the range or the preview is used.
        showPicker();
    }

    @Override
    public void showSaveDialog() {
        createNameDialog(new MusicMuterSaveCallback(this)).show();
    }

    @Override
    public InterstitialAdManager.AdShowCallback getStudioAction() {
        return new MusicMuterStudioCallback(this);
    }

    @Override
    public View.OnClickListener getSavedSoundAction(SoundDetail sound) {
        return new MusicMuterSoundClickListener(this, sound);
    }

    @Override
    public View.OnClickListener getSavedPathAction(String path) {
        return new MusicMuterPathClickListener(this, path);
    }

    /**
     * values[0] must be the output SoundDetail from the name dialog, or the cast throws. The whole
     * array goes on to saveRange.
     */
    public static void onSaveResult(MusicMuter activity, Object[] values) {
        // This one temp File is given to both the cancel and the dismiss listeners, so both act on
        // the output being written.
        File file = activity.getOutputFile((SoundDetail) values[0], "temp");
        activity.saveRange(false, values, file, new MusicMuterCancelListener(activity, file),
                new MusicMuterShowListener(activity), new MusicMuterDismissListener(activity, file));
    }

    public static void onFirstViewClick(MusicMuter muter, View view) {
        muter.showPicker();
    }

    public static void onSecondViewClick(MusicMuter muter, View view) {
        muter.previewRange(false);
    }

    /**
     * The result is ignored, so the studio opens whether it is true or false.
     */
    public static void onAdResult(MusicMuter muter, boolean result) {
        muter.openStudio();
    }

    public static void onSoundClick(MusicMuter muter, SoundDetail sound, View view) {
        // Opening a saved sound waits for the storage permission check; the sound travels in the
        // callback and the view is unused.
        muter.checkStoragePermission(new MusicMuterSoundCallback(muter, sound));
    }

    public static void onSoundAdResult(MusicMuter activity, SoundDetail sound, boolean result) {
        activity.openSavedSound(sound);
    }

    public static void onPathClick(MusicMuter muter, String path, View view) {
        muter.checkStoragePermission(new MusicMuterPathCallback(muter, path));
    }

    public static void onPathAdResult(MusicMuter activity, String path, boolean result) {
        activity.openSavedPath(path);
    }

    /**
     * A cancelled save hands its output file to discardOutput.
     */
    public static void onCancelled(MusicMuter activity, File file, DialogInterface dialog) {
        activity.discardOutput(file);
    }

    public static void onDialogShow(MusicMuter muter, DialogInterface dialog) {
        muter.onProgressShown();
    }

    /**
     * A dismiss hands the same file to releaseOutput, whether the save finished or was cancelled.
     */
    public static void onDialogDismiss(MusicMuter muter, File file, DialogInterface dialog) {
        muter.releaseOutput(file);
    }
}

/*
 * Removes a chosen range from a picked sound, in the same shape as MusicMuter but with true in
 * place of false for both preview and save. onCreate sets up the screen and opens the picker at
 * once. The overrides give RangeEditActivity the save dialog, studio action and saved-item
 * actions. The name dialog calls save through a method reference, and each static method forwards
 * to one base-class step.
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
import app.listeners.MusicOmitFileCancelListener;
import app.listeners.MusicOmitFileDismissListener;
import app.listeners.MusicOmitPathCallback;
import app.listeners.MusicOmitPathClickListener;
import app.listeners.MusicOmitPickClickListener;
import app.listeners.MusicOmitPreviewClickListener;
import app.listeners.MusicOmitShowListener;
import app.listeners.MusicOmitSoundCallback;
import app.listeners.MusicOmitSoundClickListener;
import app.listeners.MusicOmitStudioCallback;

/**
 * Screen for picking a sound, choosing a range, previewing the sound without it and saving the
 * sound with the range removed.
 */
public class MusicOmit extends RangeEditActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupScreen(10, R.layout.activity_music_omit);
        pickSoundView.setOnClickListener(new MusicOmitPickClickListener(this));
        playButton.setOnClickListener(new MusicOmitPreviewClickListener(this));
        showPicker();
    }

    @Override
    public void showSaveDialog() {
        // this::save takes the dialog's values directly, where MusicMuter and MusicReverse use a
        // separate callback class.
        createNameDialog(this::save).show();
    }

    @Override
    public InterstitialAdManager.AdShowCallback getStudioAction() {
        return new MusicOmitStudioCallback(this);
    }

    @Override
    public View.OnClickListener getSavedSoundAction(SoundDetail sound) {
        return new MusicOmitSoundClickListener(this, sound);
    }

    @Override
    public View.OnClickListener getSavedPathAction(String path) {
        return new MusicOmitPathClickListener(this, path);
    }

    /**
     * values[0] must be the output SoundDetail, or the cast throws. The single temp File goes to
     * both the cancel and the dismiss listeners.
     */
    public final void save(Object[] values) {
        File file = getOutputFile((SoundDetail) values[0], "temp");
        saveRange(true, values, file, new MusicOmitFileCancelListener(this, file), new MusicOmitShowListener(this),
                new MusicOmitFileDismissListener(this, file));
    }

    public static void onButtonClicked1(MusicOmit activity, View view) {
        activity.showPicker();
    }

    public static void onButtonClicked2(MusicOmit activity, View view) {
        // True is the flag MusicMuter passes as false for the same preview step.
        activity.previewRange(true);
    }

    /**
     * The ad result is ignored; the studio opens either way.
     */
    public static void onAdResult(MusicOmit activity, boolean result) {
        activity.openStudio();
    }

    public static void onSoundClick(MusicOmit activity, SoundDetail sound, View view) {
        // The storage permission check comes first; the callback carries the sound to open.
        activity.checkStoragePermission(new MusicOmitSoundCallback(activity, sound));
    }

    /**
     * Opens the sound whether the result is true or false.
     */
    public static void onSoundAdResult(MusicOmit activity, SoundDetail sound, boolean result) {
        activity.openSavedSound(sound);
    }

    public static void onPathClick(MusicOmit activity, String path, View view) {
        activity.checkStoragePermission(new MusicOmitPathCallback(activity, path));
    }

    public static void onPathAdResult(MusicOmit activity, String path, boolean result) {
        activity.openSavedPath(path);
    }

    /**
     * On cancel the output file is handed to discardOutput.
     */
    public static void handleCancel(MusicOmit activity, File file, DialogInterface dialog) {
        activity.discardOutput(file);
    }

    public static void handleShow(MusicOmit activity, DialogInterface dialog) {
        activity.onProgressShown();
    }

    /**
     * On dismiss the same file goes to releaseOutput, after a finished or a cancelled save.
     */
    public static void handleDismiss(MusicOmit activity, File file, DialogInterface dialog) {
        activity.releaseOutput(file);
    }
}

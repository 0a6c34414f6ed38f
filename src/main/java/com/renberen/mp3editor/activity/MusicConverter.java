/*
 * Converter that plugs into SettingEditActivity's save flow. onCreate fills a spinner with
 * MediaFiles.CONVERTIBLE_EXTENSIONS, and its selected entry becomes the extension handed to the
 * name dialog. getCommands passes every option from the dialog straight into the convert commands.
 * The other overrides create listener objects that call back into the static handlers at the end,
 * which forward to the base class for picking, playing, saving, progress dialog events and opening
 * saved results after a storage permission check.
 */
package com.renberen.mp3editor.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.annotation.Nullable;

import com.renberen.mp3editor.R;
import com.renberen.mp3editor.model.SoundDetail;

import java.io.File;

import app.ads.InterstitialAdManager;
import app.listeners.MusicConverterFileCancelListener;
import app.listeners.MusicConverterFileDismissListener;
import app.listeners.MusicConverterPathCallback;
import app.listeners.MusicConverterPathClickListener;
import app.listeners.MusicConverterPickClickListener;
import app.listeners.MusicConverterPlayClickListener;
import app.listeners.MusicConverterSaveCallback;
import app.listeners.MusicConverterShowListener;
import app.listeners.MusicConverterSoundCallback;
import app.listeners.MusicConverterSoundClickListener;
import app.listeners.MusicConverterStudioCallback;
import audio.MediaFiles;
import audio.PlayerIntentBuilder;

/**
 * Screen for saving a picked sound in another format: the format chosen here is the name
 * dialog's extension, which offers the channels and the bitrate, or the sample rate for WAV.
 */
public class MusicConverter extends SettingEditActivity {

    /**
     * Its selected item is cast to String, so the adapter must keep holding the extension strings.
     */
    public Spinner formatSpinner;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupScreen(2, R.layout.activity_music_converter, new MusicConverterPickClickListener(this),
                new MusicConverterPlayClickListener(this));
        formatSpinner = findViewById(R.id.format_spinner);
        // simple_spinner_item draws the closed spinner, and the dropdown resource set below draws
        // the open list.
        ArrayAdapter<String> formats = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
                MediaFiles.CONVERTIBLE_EXTENSIONS);
        formats.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        formatSpinner.setAdapter(formats);
    }

    @Override
    public String[] getCommands(String input, String output, String channels, String bitrate,
                                String sampleRate, String title, String album, String artist) {
        // Unlike the compressor, this passes the dialog's channels, bitrate and sample rate
        // through unchanged.
        return getConvertCommands(input, output, channels, bitrate, sampleRate, title, album, artist);
    }

    /**
     * The name dialog for the output in the chosen format.
     */
    @Override
    public void showSaveDialog() {
        // The selected entry is passed exactly as the spinner holds it. The dialog's choices come
        // back through the save callback into onSaveResult.
        createNameDialog((String) formatSpinner.getSelectedItem(), new MusicConverterSaveCallback(this)).show();
    }

    @Override
    public InterstitialAdManager.AdShowCallback getStudioAction() {
        return new MusicConverterStudioCallback(this);
    }

    @Override
    public DialogInterface.OnCancelListener getCancelListener(File file) {
        return new MusicConverterFileCancelListener(this, file);
    }

    @Override
    public DialogInterface.OnShowListener getShowListener() {
        return new MusicConverterShowListener(this);
    }

    @Override
    public DialogInterface.OnDismissListener getDismissListener(File file) {
        return new MusicConverterFileDismissListener(this, file);
    }

    @Override
    public View.OnClickListener getSavedSoundAction(SoundDetail sound) {
        return new MusicConverterSoundClickListener(this, sound);
    }

    @Override
    public View.OnClickListener getSavedPathAction(String path) {
        return new MusicConverterPathClickListener(this, path);
    }

    public static void onButtonClicked1(MusicConverter activity, View view) {
        activity.showPicker();
    }

    /**
     * Plays the picked sound as it is.
     */
    public static void onButtonClicked2(MusicConverter activity, View view) {
        activity.startActivity(new PlayerIntentBuilder(activity.sound).build());
    }

    public static void onSaveResult(MusicConverter activity, Object[] values) {
        // values is the array from the name dialog, passed unchanged to save.
        activity.save(values);
    }

    public static void onDialogShown(MusicConverter activity, DialogInterface dialog) {
        activity.onProgressShown();
    }

    public static void handleCancel(MusicConverter activity, File file, DialogInterface dialog) {
        // Cancelling the progress dialog discards the output file being written.
        activity.discardOutput(file);
    }

    public static void handleDismiss(MusicConverter activity, File file, DialogInterface dialog) {
        // Each dismissal of the progress dialog releases the output file.
        activity.releaseOutput(file);
    }

    public static void onSoundClick(MusicConverter activity, SoundDetail sound, View view) {
        // Opening a saved sound first checks the storage permission, and the callback's result
        // reaches onSoundAdResult.
        activity.checkStoragePermission(new MusicConverterSoundCallback(activity, sound));
    }

    public static void onPathClick(MusicConverter activity, String path, View view) {
        // Opening a saved path also waits for the storage permission check, and the callback's
        // result reaches onPathAdResult.
        activity.checkStoragePermission(new MusicConverterPathCallback(activity, path));
    }

    public static void onSoundAdResult(MusicConverter activity, SoundDetail sound, boolean result) {
        // The boolean result is ignored, so the saved sound opens either way.
        activity.openSavedSound(sound);
    }

    public static void onPathAdResult(MusicConverter activity, String path, boolean result) {
        activity.openSavedPath(path);
    }

    public static void onAdResult(MusicConverter activity, boolean result) {
        // The boolean result is ignored, so My Studio opens either way.
        activity.openStudio();
    }
}

/*
 * Compressor that plugs into the save flow of SettingEditActivity by overriding its hooks: the
 * setting text, canSave, the commands and the save dialog. It also supplies factories for
 * listeners that route dialog and click events back to the static handlers at the end. The seek
 * bar picks an index into BITRATES, and saving is allowed only while that bitrate is below the
 * picked sound's average bitrate, worked out from its size and duration. getCommands ignores the
 * channels, bitrate and sample rate it receives and builds compress commands from the chosen
 * bitrate. Saved sounds and paths open only after a storage permission check, through the ad
 * result handlers.
 */
package com.renberen.mp3editor.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.renberen.mp3editor.R;
import com.renberen.mp3editor.model.SoundDetail;

import java.io.File;

import app.ads.InterstitialAdManager;
import app.listeners.MusicCompressorCancelListener;
import app.listeners.MusicCompressorDismissListener;
import app.listeners.MusicCompressorPathCallback;
import app.listeners.MusicCompressorPathClickListener;
import app.listeners.MusicCompressorPickClickListener;
import app.listeners.MusicCompressorPlayClickListener;
import app.listeners.MusicCompressorSaveCallback;
import app.listeners.MusicCompressorShowListener;
import app.listeners.MusicCompressorSoundCallback;
import app.listeners.MusicCompressorSoundClickListener;
import app.listeners.MusicCompressorStudioCallback;
import audio.PlayerIntentBuilder;

/**
 * Screen for saving a picked sound encoded again at a lower bitrate than its own, keeping its
 * format (WAV, which has no bitrate, becomes MP3), channels and sample rate.
 */
public class MusicCompressor extends SettingEditActivity {

    /**
     * The bitrates offered, in kbps, one per seek bar step.
     */
    public static final int[] BITRATES = {32, 48, 64, 96, 128, 160, 192, 256};

    /**
     * Shows the picked sound's own average bitrate, filled in by onPicked.
     */
    public TextView bitrateText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The two listeners answer the pick and play views and end in onFirstViewClick and
        // onSecondViewClick.
        setupScreen(6, R.layout.activity_music_compressor, new MusicCompressorPickClickListener(this),
                new MusicCompressorPlayClickListener(this));
        bitrateText = findViewById(R.id.audio_bitrate);
        setupSeekBar(2);
    }

    /**
     * The seek bar's progress is used directly as an index, so the bar's range must not go past
     * BITRATES' last index, 7.
     */
    public final int getBitrate() {
        return BITRATES[seekBar.getProgress()];
    }

    /**
     * The picked sound's average bitrate in kbps: its bytes times 8 over its milliseconds.
     */
    public final long getSoundBitrate() {
        // Bytes times 8 gives bits, and bits per millisecond equals kbps. For example, 2,400,000
        // bytes over 150,000 ms gives 128. Math.max(1, …) keeps a zero duration from dividing by
        // zero.
        return sound.getSize() * 8 / Math.max(1, sound.getDuration());
    }

    @Override
    public String getSettingText() {
        return getString(R.string.bitrate_value, getBitrate());
    }

    @Override
    public boolean canSave() {
        // For a 128 kbps sound, the steps from 32 to 96 allow saving, while 128 and above do not.
        return super.canSave() && getBitrate() < getSoundBitrate();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onPicked(SoundDetail detail) {
        super.onPicked(detail);
        bitrateText.setText(getString(R.string.audio_bitrate) + " " + getString(R.string.bitrate_value, getSoundBitrate()));
    }

    @Override
    public String[] getCommands(String input, String output, String channels, String bitrate,
                                String sampleRate, String title, String album, String artist) {
        // The dialog's channels, bitrate and sample rate are dropped. The seek bar's bitrate goes
        // in with a "k" suffix, for example "64k".
        return getCompressCommands(input, output, getBitrate() + "k", title, album, artist);
    }

    /**
     * The dialog offers no format options: the bitrate is chosen here, the rest is kept.
     */
    @Override
    public void showSaveDialog() {
        // A WAV input gets ".mp3", and any other input keeps its own extension with a dot added,
        // so "flac" becomes ".flac".
        createNameDialog("wav".equalsIgnoreCase(sound.getExtension()) ? ".mp3" : "." + sound.getExtension(),
                new MusicCompressorSaveCallback(this)).setShowFormatOptions(false).show();
    }

    @Override
    public InterstitialAdManager.AdShowCallback getStudioAction() {
        return new MusicCompressorStudioCallback(this);
    }

    @Override
    public DialogInterface.OnCancelListener getCancelListener(File file) {
        return new MusicCompressorCancelListener(this, file);
    }

    @Override
    public DialogInterface.OnShowListener getShowListener() {
        return new MusicCompressorShowListener(this);
    }

    @Override
    public DialogInterface.OnDismissListener getDismissListener(File file) {
        return new MusicCompressorDismissListener(this, file);
    }

    @Override
    public View.OnClickListener getSavedSoundAction(SoundDetail sound) {
        return new MusicCompressorSoundClickListener(this, sound);
    }

    @Override
    public View.OnClickListener getSavedPathAction(String path) {
        return new MusicCompressorPathClickListener(this, path);
    }

    public static void onFirstViewClick(MusicCompressor compressor, View view) {
        compressor.showPicker();
    }

    /**
     * Plays the picked sound as it is.
     */
    public static void onSecondViewClick(MusicCompressor compressor, View view) {
        compressor.startActivity(new PlayerIntentBuilder(compressor.sound).build());
    }

    public static void onSaveResult(MusicCompressor compressor, Object[] values) {
        compressor.save(values);
    }

    public static void onDialogShow(MusicCompressor compressor, DialogInterface dialog) {
        compressor.onProgressShown();
    }

    /**
     * Cancelling the progress dialog discards the output file being written.
     */
    public static void onCancelled(MusicCompressor activity, File file, DialogInterface dialog) {
        activity.discardOutput(file);
    }

    /**
     * Each dismissal of the progress dialog releases the output file.
     */
    public static void onDialogDismiss(MusicCompressor compressor, File file, DialogInterface dialog) {
        compressor.releaseOutput(file);
    }

    public static void onSoundClick(MusicCompressor compressor, SoundDetail sound, View view) {
        // Opening a saved sound first checks the storage permission, and the callback's result
        // reaches onSoundAdResult.
        compressor.checkStoragePermission(new MusicCompressorSoundCallback(compressor, sound));
    }

    public static void onPathClick(MusicCompressor activity, String path, View view) {
        activity.checkStoragePermission(new MusicCompressorPathCallback(activity, path));
    }

    public static void onSoundAdResult(MusicCompressor activity, SoundDetail sound, boolean result) {
        // The boolean result is ignored, so the sound opens either way.
        activity.openSavedSound(sound);
    }

    public static void onPathAdResult(MusicCompressor activity, String path, boolean result) {
        activity.openSavedPath(path);
    }

    public static void onAdResult(MusicCompressor activity, boolean result) {
        // The boolean result is ignored here as well, so My Studio opens either way.
        activity.openStudio();
    }
}

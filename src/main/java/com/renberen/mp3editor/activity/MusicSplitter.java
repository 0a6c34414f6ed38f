/*
 * Splits one picked sound at a point and saves both halves. The seek bar holds the point in
 * milliseconds, from 0 to the sound's duration. onPicked resets the point to the middle of each
 * new sound. canSave allows saving only when the point lies strictly inside the sound. Save opens
 * a RenameDialog whose callback reaches onRenamed, and then saveParts writes both files in a
 * single runSave call. The static methods take the activity as their first argument and pass each
 * event on to one of its instance methods.
 */
package com.renberen.mp3editor.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.renberen.mp3editor.R;
import com.renberen.mp3editor.model.SoundDetail;

import java.io.File;

import app.ads.InterstitialAdManager;
import app.listeners.MusicSplitterDismissListener;
import app.listeners.MusicSplitterFilesCancelListener;
import app.listeners.MusicSplitterPathCallback;
import app.listeners.MusicSplitterPathClickListener;
import app.listeners.MusicSplitterPickClickListener;
import app.listeners.MusicSplitterPlayClickListener;
import app.listeners.MusicSplitterRenameCallback;
import app.listeners.MusicSplitterShowListener;
import app.listeners.MusicSplitterSoundCallback;
import app.listeners.MusicSplitterSoundClickListener;
import app.listeners.MusicSplitterStudioCallback;
import app.ui.RenameDialog;
import audio.MediaUtils;
import audio.PlayerIntentBuilder;

/**
 * Screen for picking a sound, choosing a split point and saving the sound before and after it
 * as two files, named together in RenameDialog.
 */
public class MusicSplitter extends SoundEditActivity implements SeekBar.OnSeekBarChangeListener {

    public SeekBar seekBar;
    public TextView splitPointView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Output type 9 becomes outputType, which the picker and the rename dialog use.
        setupScreen(9, R.layout.activity_music_splitter);
        seekBar = findViewById(R.id.seek_bar);
        splitPointView = findViewById(R.id.tv_split_point);
        seekBar.setOnSeekBarChangeListener(this);
        pickSoundView.setOnClickListener(new MusicSplitterPickClickListener(this));
        playButton.setOnClickListener(new MusicSplitterPlayClickListener(this));
        // Fills the label at progress 0 before any sound is picked.
        updateSplitLabel();
        // The picker opens at once, so the screen starts by choosing a sound.
        showPicker();
    }

    /**
     * The split point in milliseconds.
     */
    public final long getSplitPoint() {
        // The progress is in milliseconds because onPicked sets the bar's max to the duration.
        return seekBar.getProgress();
    }

    public final void updateSplitLabel() {
        splitPointView.setText(getString(R.string.split_at, MediaUtils.formatDuration(getSplitPoint())));
    }

    /**
     * A new sound is split in its middle until the point is moved.
     */
    @Override
    public void onPicked(SoundDetail detail) {
        // The max is set before the progress, so the old max does not clamp the middle point. For
        // example, a 180000 ms sound gives max 180000 and progress 90000. setProgress can call
        // updateSaveItem while sound is still the old one, but super.onPicked updates the save
        // item again with the new sound.
        seekBar.setMax((int) detail.getDuration());
        seekBar.setProgress((int) (detail.getDuration() / 2));
        super.onPicked(detail);
        // onProgressChanged does not run when the progress is unchanged, so the label is set here
        // as well.
        updateSplitLabel();
    }

    /**
     * Both parts must hold some sound.
     */
    @Override
    public boolean canSave() {
        // A point at 0 or at the full duration would leave one part empty.
        return super.canSave() && getSplitPoint() > 0 && getSplitPoint() < sound.getDuration();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        updateSplitLabel();
        updateSaveItem();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Save asks for the two parts' names, prefixed with the sound's title, in the sound's format.
     */
    @Override
    public void showSaveDialog() {
        // Both names use the picked sound's extension and take its title as their prefix.
        new RenameDialog(this, outputType, "." + sound.getExtension())
                .setPrefix(sound.getTitle())
                .setCallback(new MusicSplitterRenameCallback(this))
                .show();
    }

    @Override
    public InterstitialAdManager.AdShowCallback getStudioAction() {
        return new MusicSplitterStudioCallback(this);
    }

    @Override
    public View.OnClickListener getSavedSoundAction(SoundDetail sound) {
        return new MusicSplitterSoundClickListener(this, sound);
    }

    @Override
    public View.OnClickListener getSavedPathAction(String path) {
        return new MusicSplitterPathClickListener(this, path);
    }

    /**
     * Writes the part before the split point into first and the part after it into second, in
     * one run of the engine.
     */
    public final void saveParts(SoundDetail first, SoundDetail second) {
        File firstFile = getOutputFile(first, "temp1");
        File secondFile = getOutputFile(second, "temp2");
        // The progress runs over the whole duration, because the two parts together cover the
        // sound. The point goes in as seconds, for example 90000 ms as "90.000". Both parts take
        // the first output's album and artist. The cancel and dismiss listeners receive both
        // files.
        runSave(new SoundDetail[]{first, second}, new File[]{firstFile, secondFile}, sound.getDuration(),
                getSplitCommands(sound.getPath(), firstFile.getPath(), secondFile.getPath(),
                        RangeEditActivity.seconds(getSplitPoint()), first.getTitle(), second.getTitle(),
                        first.getAlbum(), first.getArtist()),
                new MusicSplitterFilesCancelListener(this, firstFile, secondFile), new MusicSplitterShowListener(this),
                new MusicSplitterDismissListener(this, firstFile, secondFile));
    }

    /**
     * The rename dialog's two names: the first for the part before the point, the second for the
     * part after it.
     */
    public static void onRenamed(MusicSplitter activity, SoundDetail first, SoundDetail second) {
        activity.saveParts(first, second);
    }

    public static void onButtonClicked1(MusicSplitter activity, View view) {
        activity.showPicker();
    }

    /**
     * Plays the picked sound as it is.
     */
    public static void onButtonClicked2(MusicSplitter activity, View view) {
        // The play button becomes visible only in onPicked, so sound is set by the time this runs.
        activity.startActivity(new PlayerIntentBuilder(activity.sound).build());
    }

    public static void onAdResult(MusicSplitter activity, boolean result) {
        // The ad result is ignored; the studio opens either way.
        activity.openStudio();
    }

    public static void onSoundClick(MusicSplitter activity, SoundDetail sound, View view) {
        // Storage permission is checked first, and the callback opens the saved sound afterwards.
        activity.checkStoragePermission(new MusicSplitterSoundCallback(activity, sound));
    }

    public static void onSoundAdResult(MusicSplitter activity, SoundDetail sound, boolean result) {
        activity.openSavedSound(sound);
    }

    public static void onPathClick(MusicSplitter activity, String path, View view) {
        activity.checkStoragePermission(new MusicSplitterPathCallback(activity, path));
    }

    public static void onPathAdResult(MusicSplitter activity, String path, boolean result) {
        activity.openSavedPath(path);
    }

    public static void onDialogShown(MusicSplitter activity, DialogInterface dialog) {
        activity.onProgressShown();
    }

    public static void handleCancel(MusicSplitter activity, File firstFile, File secondFile,
                                    DialogInterface dialog) {
        // A cancelled save discards both part files together.
        activity.discardOutput(firstFile, secondFile);
    }

    public static void onDialogDismissed(MusicSplitter activity, File firstFile, File secondFile, DialogInterface dialog) {
        // Both part files are released once the progress dialog is dismissed.
        activity.releaseOutput(firstFile, secondFile);
    }
}

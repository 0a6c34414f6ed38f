/*
 * Lets the user pick a sound, fills three fields with its title, artist and album, and on save
 * writes a stream copy with the edited tags through BaseActivity's shared save flow. The static
 * methods each take the activity and act for one event: opening the picker or studio, putting the
 * storage check and interstitial before a saved result opens, and tidying the output file when the
 * progress dialog is cancelled or dismissed.
 */
package com.renberen.mp3editor.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.renberen.mp3editor.R;
import com.renberen.mp3editor.model.SoundDetail;

import java.io.File;

import app.ads.InterstitialAdManager;
import app.listeners.Id3TaggerFileCancelListener;
import app.listeners.Id3TaggerFileDismissListener;
import app.listeners.Id3TaggerPathCallback;
import app.listeners.Id3TaggerPathClickListener;
import app.listeners.Id3TaggerPickClickListener;
import app.listeners.Id3TaggerShowListener;
import app.listeners.Id3TaggerSoundCallback;
import app.listeners.Id3TaggerSoundClickListener;
import app.listeners.Id3TaggerStudioCallback;

/**
 * Screen for picking an mp3 or m4a sound, editing its title, artist and album tags and saving a
 * copy of the same audio with the new tags.
 */
public class Id3Tagger extends SoundEditActivity {

    public EditText titleEdit, artistEdit, albumEdit;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupScreen(7, R.layout.activity_id3_tagger);
        titleEdit = findViewById(R.id.et_title);
        artistEdit = findViewById(R.id.et_artist);
        albumEdit = findViewById(R.id.et_album);
        // pickSoundView is looked up in BaseActivity.setContentView, so it stays null until a
        // layout has been set.
        pickSoundView.setOnClickListener(new Id3TaggerPickClickListener(this));
        // The picker opens at once, since nothing can be edited before a sound is chosen.
        showPicker();
    }

    @Override
    public void onPicked(SoundDetail detail) {
        super.onPicked(detail);
        // Prefilling with the current tags means saving without edits writes them back unchanged.
        titleEdit.setText(detail.getTitle());
        artistEdit.setText(detail.getArtist());
        albumEdit.setText(detail.getAlbum());
    }

    /**
     * The audio is copied as it is, so the dialog offers no channel or bitrate choice.
     */
    @Override
    public void showSaveDialog() {
        createNameDialog(this::save).setShowFormatOptions(false).show();
    }

    @Override
    public InterstitialAdManager.AdShowCallback getStudioAction() {
        return new Id3TaggerStudioCallback(this);
    }

    @Override
    public View.OnClickListener getSavedSoundAction(SoundDetail sound) {
        return new Id3TaggerSoundClickListener(this, sound);
    }

    @Override
    public View.OnClickListener getSavedPathAction(String path) {
        return new Id3TaggerPathClickListener(this, path);
    }

    /**
     * Writes the name dialog's output (values[0]) with the edited tags, which it also carries
     * into MediaStore.
     */
    public final void save(Object[] values) {
        // The edited tags go on the output itself, so the command's metadata arguments and the
        // MediaStore row written by insertIntoMediaStore both carry them.
        SoundDetail output = ((SoundDetail) values[0]).setTitle(titleEdit.getText().toString())
                .setArtist(artistEdit.getText().toString()).setAlbum(albumEdit.getText().toString());
        // Under scoped storage this is a private file such as temp.mp3 in the files directory,
        // copied into MediaStore and deleted on dismiss; otherwise it is the output's own file.
        File file = getOutputFile(output, "temp");
        // A stream copy keeps the length, so the source's duration is a fitting maximum for the
        // progress bar.
        runSave(new SoundDetail[]{output}, new File[]{file}, sound.getDuration(),
                getTagCommands(sound.getPath(), file.getPath(), output.getTitle(), output.getAlbum(), output.getArtist()),
                new Id3TaggerFileCancelListener(this, file), new Id3TaggerShowListener(this),
                new Id3TaggerFileDismissListener(this, file));
    }

    public static void onButtonClicked(Id3Tagger activity, View view) {
        activity.showPicker();
    }

    public static void onAdResult(Id3Tagger activity, boolean result) {
        // The result is ignored, so the studio opens whether or not an ad showed.
        activity.openStudio();
    }

    public static void onSoundClick(Id3Tagger activity, SoundDetail sound, View view) {
        activity.checkStoragePermission(new Id3TaggerSoundCallback(activity, sound));
    }

    public static void onSoundAdResult(Id3Tagger activity, SoundDetail sound, boolean result) {
        activity.openSavedSound(sound);
    }

    public static void onPathClick(Id3Tagger activity, String path, View view) {
        activity.checkStoragePermission(new Id3TaggerPathCallback(activity, path));
    }

    public static void onPathAdResult(Id3Tagger activity, String path, boolean result) {
        activity.openSavedPath(path);
    }

    public static void handleCancel(Id3Tagger activity, File file, DialogInterface dialog) {
        // Stops the engine and deletes the partly written file.
        activity.discardOutput(file);
    }

    public static void handleShow(Id3Tagger activity, DialogInterface dialog) {
        // Keeps the screen on while the copy runs.
        activity.onProgressShown();
    }

    public static void handleDismiss(Id3Tagger activity, File file, DialogInterface dialog) {
        // Deletes the temp file under scoped storage and lets the screen turn off again.
        activity.releaseOutput(file);
    }
}

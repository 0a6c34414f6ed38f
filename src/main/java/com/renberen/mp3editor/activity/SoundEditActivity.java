package com.renberen.mp3editor.activity;

import android.annotation.SuppressLint;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.snackbar.Snackbar;
import com.renberen.mp3editor.R;
import com.renberen.mp3editor.model.SoundDetail;

import app.ads.InterstitialAdManager;
import app.pages.SoundPickerDialog;
import app.ui.FileNameDialog;
import audio.MediaUtils;

/**
 * Base of the screens that change one picked sound and save the result: the picker of the output
 * type's extensions, the sound's labels, a play button shown once a sound is picked, and the save
 * menu, whose save item opens the screen's name dialog.
 */
public abstract class SoundEditActivity extends BaseActivity
        implements SoundPickerDialog.SoundPickedListener<SoundDetail> {

    public TextView audioTitleView, audioArtistView, audioDurationView, audioFolderView;
    public View playButton;
    public SoundPickerDialog<SoundDetail> filePicker;
    public SoundDetail sound;

    /**
     * Sets the output type and the layout and finds the sound's labels; a layout without
     * btn_play leaves playButton null.
     */
    public void setupScreen(int type, int layout) {
        outputType = type;
        setContentView(layout);
        audioTitleView = findViewById(R.id.audio_title);
        audioArtistView = findViewById(R.id.audio_artist);
        audioDurationView = findViewById(R.id.audio_duration);
        audioFolderView = findViewById(R.id.audio_folder);
        playButton = findViewById(R.id.btn_play);
    }

    /**
     * Save was chosen with a sound picked: asks for the output's name.
     */
    public abstract void showSaveDialog();

    /**
     * Runs once the studio may be opened from the menu.
     */
    public abstract InterstitialAdManager.AdShowCallback getStudioAction();

    /**
     * Show the file picker dialog, creating it if needed
     */
    public final void showPicker() {
        if (filePicker == null) {
            filePicker = new SoundPickerDialog<SoundDetail>()
                    .setMediaType(outputType)
                    .setCallback(this);
        }
        filePicker.showPicker(getSupportFragmentManager());
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onPicked(SoundDetail detail) {
        sound = detail;
        audioTitleView.setText(getString(R.string.audio_title) + " " + sound.getTitle());
        audioArtistView.setText(getString(R.string.audio_artist) + " " + sound.getArtist());
        audioDurationView.setText(getString(R.string.audio_duration) + " "
                + MediaUtils.formatDuration(sound.getDuration()));
        audioFolderView.setText(getString(R.string.audio_folder) + " " + sound.getFile().getParent());
        if (playButton != null) {
            playButton.setVisibility(View.VISIBLE);
        }
        updateSaveItem();
    }

    /**
     * Whether the picked sound and the screen's choices make a result worth saving.
     */
    public boolean canSave() {
        return sound != null;
    }

    public final void updateSaveItem() {
        // The save item exists only once the menu is inflated.
        if (saveItem != null) {
            saveItem.setVisible(canSave());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        createSaveMenu(menu);
        updateSaveItem();
        return true;
    }

    /**
     * The name dialog for the output in the format of extension, e.g. ".wav", named after the
     * picked sound. Its values go to callback: the output SoundDetail, then channels, bitrate and
     * sample rate as strings.
     */
    public final FileNameDialog createNameDialog(String extension, FileNameDialog.SaveCallback callback) {
        return new FileNameDialog(this, outputType, extension)
                .setSuggestedName(sound.getTitle())
                .setCallback(callback);
    }

    /**
     * The name dialog for the output in the picked sound's format.
     */
    public final FileNameDialog createNameDialog(FileNameDialog.SaveCallback callback) {
        return createNameDialog("." + sound.getExtension(), callback);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_save) {
            if (sound != null) {
                showSaveDialog();
            } else {
                Snackbar.make(pickSoundView, R.string.need_add_sound, Snackbar.LENGTH_SHORT).show();
            }
            return true;
        } else if (itemId == R.id.open_my_studio) {
            checkStoragePermission(getStudioAction());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        dismissSaveProgress();
        super.onDestroy();
    }
}

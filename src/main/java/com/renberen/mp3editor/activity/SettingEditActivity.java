package com.renberen.mp3editor.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.renberen.mp3editor.R;
import com.renberen.mp3editor.model.SoundDetail;

import java.io.File;

/**
 * Base of the screens that save the picked sound changed by one setting (MusicConverter's format,
 * SpeedChanger's speed, VolumeChanger's volume, MusicCompressor's bitrate): the seek bar of the
 * setting with its label, and the save of the name dialog's output with the screen's commands
 * and progress listeners.
 */
public abstract class SettingEditActivity extends SoundEditActivity implements SeekBar.OnSeekBarChangeListener {

    public TextView settingText;
    public SeekBar seekBar;

    /**
     * Sets up the screen with its pick and play listeners and shows the picker.
     */
    public final void setupScreen(int type, int layout, View.OnClickListener pickListener,
                                  View.OnClickListener playListener) {
        setupScreen(type, layout);
        pickSoundView.setOnClickListener(pickListener);
        playButton.setOnClickListener(playListener);
        showPicker();
    }

    /**
     * Sets up the seek bar of the screen's setting at progress, with its label beside it.
     */
    public final void setupSeekBar(int progress) {
        settingText = findViewById(R.id.tv_setting);
        seekBar = findViewById(R.id.seek_bar);
        seekBar.setProgress(progress);
        seekBar.setOnSeekBarChangeListener(this);
        settingText.setText(getSettingText());
    }

    /**
     * The chosen setting as its label shows it, by default the seek bar's progress.
     */
    public String getSettingText() {
        return String.valueOf(seekBar.getProgress());
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        settingText.setText(getSettingText());
        updateSaveItem();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * The length of the saved sound, which the progress runs over.
     */
    public long getOutputDuration() {
        return sound.getDuration();
    }

    /**
     * Saves the picked sound into the name dialog's output; values are the output SoundDetail,
     * then channels, bitrate and sample rate as strings.
     */
    public final void save(Object[] values) {
        SoundDetail output = (SoundDetail) values[0];
        File file = getOutputFile(output, "temp");
        runSave(new SoundDetail[]{output}, new File[]{file}, getOutputDuration(),
                getCommands(sound.getPath(), file.getPath(), (String) values[1], (String) values[2],
                        (String) values[3], output.getTitle(), output.getAlbum(), output.getArtist()),
                getCancelListener(file), getShowListener(), getDismissListener(file));
    }

    /**
     * The arguments that write the changed sound to output, from BaseActivity's get*Commands.
     */
    public abstract String[] getCommands(String input, String output, String channels, String bitrate,
                                         String sampleRate, String title, String album, String artist);

    /**
     * Stops the save and deletes file.
     */
    public abstract DialogInterface.OnCancelListener getCancelListener(File file);

    public abstract DialogInterface.OnShowListener getShowListener();

    /**
     * Releases file once the save progress goes away.
     */
    public abstract DialogInterface.OnDismissListener getDismissListener(File file);
}

package com.renberen.mp3editor.activity;

import android.content.DialogInterface;
import android.widget.TextView;

import com.renberen.mp3editor.R;
import com.renberen.mp3editor.model.SoundDetail;
import com.renberen.mp3editor.widget.CrystalRangeSeekBar;

import java.io.File;
import java.util.Locale;

import audio.MediaUtils;
import audio.PlayerIntentBuilder;

/**
 * Base of the screens that change a time range of the picked sound (omit, mute): the range bar
 * with its position labels, the preview of the range and the save of the range's commands.
 */
public abstract class RangeEditActivity extends SoundEditActivity
        implements CrystalRangeSeekBar.RangeSeekBarListener {

    public TextView startPositionView, endPositionView;
    public CrystalRangeSeekBar rangeSeekBar;

    @Override
    public void setupScreen(int type, int layout) {
        super.setupScreen(type, layout);
        startPositionView = findViewById(R.id.tv_start_position);
        endPositionView = findViewById(R.id.tv_end_position);
        rangeSeekBar = findViewById(R.id.crystal_range_seek_bar);
        rangeSeekBar.setOnRangeSeekBarChangeListener(this);
        // Fills the position labels before any sound is picked.
        updateTimeLabels();
    }

    public final long getRangeStart() {
        return rangeSeekBar.getSelectedMinValue().longValue();
    }

    public final long getRangeEnd() {
        return rangeSeekBar.getSelectedMaxValue().longValue();
    }

    @Override
    public void onPicked(SoundDetail detail) {
        super.onPicked(detail);
        // A new sound starts with its middle third selected; apply reports the range, which
        // updates the labels and the save item.
        long duration = detail.getDuration();
        rangeSeekBar.setMaxValue(duration).setMinStartValue(duration / 3).setMaxStartValue(duration * 2 / 3).apply();
    }

    /**
     * A range is chosen and some of the sound lies outside it.
     */
    @Override
    public boolean canSave() {
        return super.canSave() && getRangeEnd() != getRangeStart()
                && getRangeEnd() - getRangeStart() < sound.getDuration();
    }

    public final void updateTimeLabels() {
        startPositionView.setText(MediaUtils.formatDuration(getRangeStart()));
        endPositionView.setText(MediaUtils.formatDuration(getRangeEnd()));
    }

    @Override
    public void onRangeValuesChanged(Number minValue, Number maxValue) {
        updateTimeLabels();
        updateSaveItem();
    }

    /**
     * Plays the picked sound with the range omitted or silenced.
     */
    public final void previewRange(boolean omit) {
        if (sound != null) {
            PlayerIntentBuilder builder = new PlayerIntentBuilder(sound);
            startActivity((omit ? builder.setOmit(getRangeStart(), getRangeEnd())
                    : builder.setMute(getRangeStart(), getRangeEnd())).build());
        }
    }

    /**
     * Saves the picked sound with the range omitted or silenced into the name dialog's output
     * (values: output, channels, bitrate, sample rate), written first to file.
     */
    public final void saveRange(boolean omit, Object[] values, File file, DialogInterface.OnCancelListener onCancel,
                                DialogInterface.OnShowListener onShow, DialogInterface.OnDismissListener onDismiss) {
        SoundDetail output = (SoundDetail) values[0];
        long start = getRangeStart();
        long end = getRangeEnd();
        String from = seconds(start);
        String to = seconds(end);
        String channels = (String) values[1];
        String bitrate = (String) values[2];
        String sampleRate = (String) values[3];
        String[] commands = omit
                ? getOmitCommands(sound.getPath(), file.getPath(), from, to, channels, bitrate, sampleRate,
                output.getTitle(), output.getAlbum(), output.getArtist())
                : getMuteCommands(sound.getPath(), file.getPath(), from, to, channels, bitrate, sampleRate,
                output.getTitle(), output.getAlbum(), output.getArtist());
        runSave(new SoundDetail[]{output}, new File[]{file}, omit ? sound.getDuration() - end + start
                : sound.getDuration(), commands, onCancel, onShow, onDismiss);
    }

    /**
     * Milliseconds as ffmpeg's seconds, e.g. 2500 as "2.500".
     */
    public static String seconds(long millis) {
        return String.format(Locale.ENGLISH, "%.3f", millis / 1000f);
    }
}

package app.listeners;

import app.ui.TimePickerDialog;

import com.renberen.mp3editor.activity.MusicCutter;

public final class MusicCutterEndTimeListener implements TimePickerDialog.TimeSetListener {
    public final MusicCutter cutter;

    public MusicCutterEndTimeListener(MusicCutter cutter) {
        this.cutter = cutter;
    }

    /**
     * The picked time, as a long, goes unchanged to MusicCutter.onEndTimeSet.
     */
    @Override
    public final void onTimeSet(long time) {
        MusicCutter.onEndTimeSet(cutter, time);
    }
}

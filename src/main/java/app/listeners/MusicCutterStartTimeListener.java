package app.listeners;

import app.ui.TimePickerDialog;

import com.renberen.mp3editor.activity.MusicCutter;

public final class MusicCutterStartTimeListener implements TimePickerDialog.TimeSetListener {
    public final MusicCutter cutter;

    public MusicCutterStartTimeListener(MusicCutter cutter) {
        this.cutter = cutter;
    }

    /**
     * The picked time arrives as a long and goes unchanged to MusicCutter.onStartTimeSet.
     */
    @Override
    public final void onTimeSet(long time) {
        MusicCutter.onStartTimeSet(cutter, time);
    }
}

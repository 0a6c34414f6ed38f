package app.listeners;

import app.ui.TimePickerDialog;

import com.renberen.mp3editor.activity.MusicCutter;

public final class MusicCutterLongCallback2 implements TimePickerDialog.TimeSetListener {
    public final MusicCutter cutter;

    public MusicCutterLongCallback2(MusicCutter cutter) {
        this.cutter = cutter;
    }

    /**
     * The picked time, as a long, goes unchanged to MusicCutter.onSecondTimeSet.
     */
    @Override
    public final void onTimeSet(long time) {
        MusicCutter.onSecondTimeSet(cutter, time);
    }
}

package app.listeners;

import app.ui.TimePickerDialog;

import com.renberen.mp3editor.activity.MusicCutter;

public final class MusicCutterLongCallback implements TimePickerDialog.TimeSetListener {
    public final MusicCutter cutter;

    public MusicCutterLongCallback(MusicCutter cutter) {
        this.cutter = cutter;
    }

    /**
     * The picked time arrives as a long and goes unchanged to MusicCutter.onFirstTimeSet.
     */
    @Override
    public final void onTimeSet(long time) {
        MusicCutter.onFirstTimeSet(cutter, time);
    }
}

package app.listeners;

import com.renberen.mp3editor.activity.MusicCutter;

/**
 * Runnable with no logic of its own; it calls MusicCutter.playSelection on the activity captured at
 * construction.
 */
public final class MusicCutterPlaySelectionRunnable implements Runnable {
    public final MusicCutter activity;

    public MusicCutterPlaySelectionRunnable(MusicCutter activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MusicCutter.playSelection(activity);
    }
}

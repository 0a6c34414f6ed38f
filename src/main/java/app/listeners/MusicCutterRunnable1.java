package app.listeners;

import com.renberen.mp3editor.activity.MusicCutter;

/**
 * Runnable with no logic of its own; it calls MusicCutter.runTask1 on the activity captured at
 * construction.
 */
public final class MusicCutterRunnable1 implements Runnable {
    public final MusicCutter activity;

    public MusicCutterRunnable1(MusicCutter activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MusicCutter.runTask1(activity);
    }
}

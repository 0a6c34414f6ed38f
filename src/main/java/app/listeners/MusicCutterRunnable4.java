package app.listeners;

import com.renberen.mp3editor.activity.MusicCutter;

/**
 * Runnable with no logic of its own; it calls MusicCutter.runTask4 on the captured activity.
 */
public final class MusicCutterRunnable4 implements Runnable {
    public final MusicCutter activity;

    public MusicCutterRunnable4(MusicCutter activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MusicCutter.runTask4(activity);
    }
}

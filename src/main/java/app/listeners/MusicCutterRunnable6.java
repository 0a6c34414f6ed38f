package app.listeners;

import com.renberen.mp3editor.activity.MusicCutter;

/**
 * Runnable with no logic of its own; it calls MusicCutter.runTask6 on the captured activity.
 */
public final class MusicCutterRunnable6 implements Runnable {
    public final MusicCutter activity;

    public MusicCutterRunnable6(MusicCutter activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MusicCutter.runTask6(activity);
    }
}

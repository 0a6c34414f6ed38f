package app.listeners;

import com.renberen.mp3editor.activity.MusicCutter;

/**
 * Runnable with no logic of its own; it calls MusicCutter.runTask2 on the captured activity.
 */
public final class MusicCutterRunnable2 implements Runnable {
    public final MusicCutter activity;

    public MusicCutterRunnable2(MusicCutter activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MusicCutter.runTask2(activity);
    }
}

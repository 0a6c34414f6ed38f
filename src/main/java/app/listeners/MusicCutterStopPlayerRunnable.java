package app.listeners;

import com.renberen.mp3editor.activity.MusicCutter;

/**
 * Runnable with no logic of its own; it calls MusicCutter.stopPlayer on the captured activity.
 */
public final class MusicCutterStopPlayerRunnable implements Runnable {
    public final MusicCutter activity;

    public MusicCutterStopPlayerRunnable(MusicCutter activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MusicCutter.stopPlayer(activity);
    }
}

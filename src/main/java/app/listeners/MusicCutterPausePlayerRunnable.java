package app.listeners;

import com.renberen.mp3editor.activity.MusicCutter;

/**
 * Runnable with no logic of its own; it calls MusicCutter.pausePlayer on the captured activity.
 */
public final class MusicCutterPausePlayerRunnable implements Runnable {
    public final MusicCutter activity;

    public MusicCutterPausePlayerRunnable(MusicCutter activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MusicCutter.pausePlayer(activity);
    }
}

package app.listeners;

import com.renberen.mp3editor.activity.MusicCutter;

/**
 * Runnable with no logic of its own; it calls MusicCutter.onLoadFailed on the captured activity.
 */
public final class MusicCutterLoadFailedRunnable implements Runnable {
    public final MusicCutter activity;

    public MusicCutterLoadFailedRunnable(MusicCutter activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MusicCutter.onLoadFailed(activity);
    }
}

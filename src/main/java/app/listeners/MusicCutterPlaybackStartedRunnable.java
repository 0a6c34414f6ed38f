package app.listeners;

import com.renberen.mp3editor.activity.MusicCutter;

/**
 * Runnable with no logic of its own; it calls MusicCutter.onPlaybackStarted on the captured
 * activity.
 */
public final class MusicCutterPlaybackStartedRunnable implements Runnable {
    public final MusicCutter activity;

    public MusicCutterPlaybackStartedRunnable(MusicCutter activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MusicCutter.onPlaybackStarted(activity);
    }
}

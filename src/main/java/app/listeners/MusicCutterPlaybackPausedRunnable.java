package app.listeners;

import com.renberen.mp3editor.activity.MusicCutter;

/**
 * Runnable with no logic of its own; it calls MusicCutter.onPlaybackPaused on the captured
 * activity.
 */
public final class MusicCutterPlaybackPausedRunnable implements Runnable {
    public final MusicCutter activity;

    public MusicCutterPlaybackPausedRunnable(MusicCutter activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MusicCutter.onPlaybackPaused(activity);
    }
}

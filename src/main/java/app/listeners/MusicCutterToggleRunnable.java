package app.listeners;

import com.renberen.mp3editor.activity.MusicCutter;

/**
 * Runs MusicCutter.togglePlayback for its own activity on whichever thread executes it.
 */
public final class MusicCutterToggleRunnable implements Runnable {
    public final MusicCutter activity;


    public MusicCutterToggleRunnable(MusicCutter activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MusicCutter.togglePlayback(activity);
    }
}

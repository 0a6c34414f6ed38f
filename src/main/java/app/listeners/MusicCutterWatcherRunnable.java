package app.listeners;

import com.renberen.mp3editor.activity.MusicCutter;

/**
 * It runs MusicCutter.watchPosition for its activity on whichever thread executes it.
 */
public final class MusicCutterWatcherRunnable implements Runnable {
    public final MusicCutter activity;


    public MusicCutterWatcherRunnable(MusicCutter activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MusicCutter.watchPosition(activity);
    }
}

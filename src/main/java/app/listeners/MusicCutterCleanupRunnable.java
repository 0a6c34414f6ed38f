/*
 * A Runnable whose run calls the static MusicCutter.runCleanup on the activity captured at
 * construction.
 */
package app.listeners;

import com.renberen.mp3editor.activity.MusicCutter;

public final class MusicCutterCleanupRunnable implements Runnable {
    public final MusicCutter activity;


    public MusicCutterCleanupRunnable(MusicCutter activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MusicCutter.runCleanup(activity);
    }
}

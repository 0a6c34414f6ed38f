/*
 * A Runnable whose run calls the static MusicCutter.runReset for the activity captured at
 * construction.
 */
package app.listeners;

import com.renberen.mp3editor.activity.MusicCutter;

public final class MusicCutterResetRunnable implements Runnable {
    public final MusicCutter activity;


    public MusicCutterResetRunnable(MusicCutter activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MusicCutter.runReset(activity);
    }
}

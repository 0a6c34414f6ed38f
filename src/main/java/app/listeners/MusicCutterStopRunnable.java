/*
 * A Runnable whose run calls the static MusicCutter.runStop on the activity captured at
 * construction.
 */
package app.listeners;

import com.renberen.mp3editor.activity.MusicCutter;

public final class MusicCutterStopRunnable implements Runnable {
    public final MusicCutter activity;


    public MusicCutterStopRunnable(MusicCutter activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MusicCutter.runStop(activity);
    }
}

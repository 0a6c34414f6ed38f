package app.listeners;

import com.renberen.mp3editor.activity.MusicCutter;

/**
 * Runs MusicCutter.runTask for the captured activity on whichever thread executes it.
 */
public final class MusicCutterTaskRunnable implements Runnable {
    public final MusicCutter activity;


    public MusicCutterTaskRunnable(MusicCutter activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MusicCutter.runTask(activity);
    }
}

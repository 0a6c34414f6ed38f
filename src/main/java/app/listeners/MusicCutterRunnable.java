package app.listeners;

import com.renberen.mp3editor.activity.MusicCutter;

/**
 * Runs MusicCutter.runAction for the captured activity on whichever thread executes it.
 */
public final class MusicCutterRunnable implements Runnable {
    public final MusicCutter activity;


    public MusicCutterRunnable(MusicCutter activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MusicCutter.runAction(activity);
    }
}

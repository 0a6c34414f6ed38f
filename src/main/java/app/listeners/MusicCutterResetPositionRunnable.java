/*
 * A Runnable that calls MusicCutter.resetPosition with the activity and a position captured at
 * construction. The reset therefore uses the value from build time rather than from run time.
 */
package app.listeners;

import com.renberen.mp3editor.activity.MusicCutter;

public final class MusicCutterResetPositionRunnable implements Runnable {
    public final MusicCutter activity;
    public final double position;

    public MusicCutterResetPositionRunnable(MusicCutter activity, double position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        MusicCutter.resetPosition(activity, position);
    }
}

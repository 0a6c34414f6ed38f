/*
 * A Runnable that calls MusicCutter.updatePosition with the activity and the double position
 * captured at construction. Each instance carries one position value, fixed when the runnable is
 * built.
 */
package app.listeners;

import com.renberen.mp3editor.activity.MusicCutter;

public final class MusicCutterUpdatePositionRunnable implements Runnable {
    public final MusicCutter activity;
    public final double position;

    public MusicCutterUpdatePositionRunnable(MusicCutter activity, double position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        MusicCutter.updatePosition(activity, position);
    }
}

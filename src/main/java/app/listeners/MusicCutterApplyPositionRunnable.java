/*
 * A Runnable that calls MusicCutter.applyPosition with the activity and the double position
 * captured at construction. The position is fixed when the runnable is built, not when it runs.
 */
package app.listeners;

import com.renberen.mp3editor.activity.MusicCutter;

public final class MusicCutterApplyPositionRunnable implements Runnable {
    public final MusicCutter activity;
    public final double position;

    public MusicCutterApplyPositionRunnable(MusicCutter activity, double position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        MusicCutter.applyPosition(activity, position);
    }
}

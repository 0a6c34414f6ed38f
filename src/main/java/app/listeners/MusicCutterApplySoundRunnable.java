/*
 * A Runnable that calls MusicCutter.applySound with the activity and the SoundDetail given to its
 * constructor. Both are captured when the runnable is built and are reused each time run executes.
 */
package app.listeners;

import com.renberen.mp3editor.activity.MusicCutter;
import com.renberen.mp3editor.model.SoundDetail;

public final class MusicCutterApplySoundRunnable implements Runnable {
    public final MusicCutter activity;
    public final SoundDetail sound;

    public MusicCutterApplySoundRunnable(MusicCutter activity, SoundDetail sound) {
        this.activity = activity;
        this.sound = sound;
    }

    @Override
    public final void run() {
        MusicCutter.applySound(activity, sound);
    }
}

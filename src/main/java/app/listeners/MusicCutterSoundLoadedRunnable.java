/*
 * A Runnable that delivers a SoundDetail, fixed at construction, to MusicCutter.onSoundLoaded
 * along with the bound activity. The handler runs whenever run is called, on whatever thread calls
 * it.
 */
package app.listeners;

import com.renberen.mp3editor.activity.MusicCutter;
import com.renberen.mp3editor.model.SoundDetail;

public final class MusicCutterSoundLoadedRunnable implements Runnable {
    public final MusicCutter activity;
    public final SoundDetail sound;

    public MusicCutterSoundLoadedRunnable(MusicCutter activity, SoundDetail sound) {
        this.activity = activity;
        this.sound = sound;
    }

    @Override
    public final void run() {
        MusicCutter.onSoundLoaded(activity, sound);
    }
}

/*
 * Ad-show callback that carries one SoundDetail fixed at construction. Each result goes with the
 * cutter and that same sound to MusicCutter.onSoundAdResult, so a callback built for one sound
 * never reports another.
 */
package app.listeners;

import app.ads.InterstitialAdManager;

import com.renberen.mp3editor.activity.MusicCutter;
import com.renberen.mp3editor.model.SoundDetail;

public final class MusicCutterSoundBoolCallback implements InterstitialAdManager.AdShowCallback {
    public final MusicCutter cutter;
    public final SoundDetail sound;

    public MusicCutterSoundBoolCallback(MusicCutter cutter, SoundDetail sound) {
        this.cutter = cutter;
        this.sound = sound;
    }

    @Override
    public final void onResult(boolean result) {
        MusicCutter.onSoundAdResult(cutter, sound, result);
    }
}

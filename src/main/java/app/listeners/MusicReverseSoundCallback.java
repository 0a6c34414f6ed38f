/*
 * Pairs each ad result with the SoundDetail captured at construction and hands both to
 * MusicReverse.onSoundAdResult.
 */
package app.listeners;

import app.ads.InterstitialAdManager;

import com.renberen.mp3editor.activity.MusicReverse;
import com.renberen.mp3editor.model.SoundDetail;

public final class MusicReverseSoundCallback implements InterstitialAdManager.AdShowCallback {
    public final MusicReverse reverser;
    public final SoundDetail sound;

    public MusicReverseSoundCallback(MusicReverse reverser, SoundDetail sound) {
        this.reverser = reverser;
        this.sound = sound;
    }

    @Override
    public final void onResult(boolean result) {
        // The fields are final, so every result reported through this instance comes with the same
        // sound.
        MusicReverse.onSoundAdResult(reverser, sound, result);
    }
}

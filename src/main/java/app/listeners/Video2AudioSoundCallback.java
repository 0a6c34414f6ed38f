/*
 * Ad-show callback holding one SoundDetail; its result goes with the converter and that sound to
 * Video2Audio.onSoundAdResult.
 */
package app.listeners;

import app.ads.InterstitialAdManager;

import com.renberen.mp3editor.activity.Video2Audio;
import com.renberen.mp3editor.model.SoundDetail;

public final class Video2AudioSoundCallback implements InterstitialAdManager.AdShowCallback {
    public final Video2Audio converter;
    public final SoundDetail sound;

    public Video2AudioSoundCallback(Video2Audio converter, SoundDetail sound) {
        this.converter = converter;
        this.sound = sound;
    }

    @Override
    public final void onResult(boolean result) {
        // The fields are final and set at construction, so every result is reported for the same
        // sound.
        Video2Audio.onSoundAdResult(converter, sound, result);
    }
}

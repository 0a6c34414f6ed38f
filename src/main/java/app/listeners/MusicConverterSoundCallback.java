/*
 * Holds a MusicConverter and a SoundDetail across an interstitial ad show. The ad manager's
 * boolean result is forwarded with both to MusicConverter.onSoundAdResult, and the SoundDetail
 * reference is passed exactly as stored.
 */
package app.listeners;

import com.renberen.mp3editor.activity.MusicConverter;
import com.renberen.mp3editor.model.SoundDetail;

import app.ads.InterstitialAdManager;

public final class MusicConverterSoundCallback implements InterstitialAdManager.AdShowCallback {
    public final MusicConverter activity;
    public final SoundDetail sound;

    public MusicConverterSoundCallback(MusicConverter activity, SoundDetail sound) {
        this.activity = activity;
        this.sound = sound;
    }

    @Override
    public final void onResult(boolean result) {
        MusicConverter.onSoundAdResult(activity, sound, result);
    }
}

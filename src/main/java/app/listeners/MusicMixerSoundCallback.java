/*
 * Holds a MusicMixer and a SoundDetail across an interstitial ad show. When the ad manager reports
 * its boolean result, the activity, the sound and the result go to MusicMixer.handleSoundResult.
 */
package app.listeners;

import com.renberen.mp3editor.activity.MusicMixer;
import com.renberen.mp3editor.model.SoundDetail;

import app.ads.InterstitialAdManager;

public final class MusicMixerSoundCallback implements InterstitialAdManager.AdShowCallback {
    public final MusicMixer activity;
    public final SoundDetail sound;

    public MusicMixerSoundCallback(MusicMixer activity, SoundDetail sound) {
        this.activity = activity;
        this.sound = sound;
    }

    @Override
    public final void onResult(boolean result) {
        MusicMixer.handleSoundResult(activity, sound, result);
    }
}

/*
 * Holds a MusicFade and a SoundDetail until the interstitial ad manager reports its result. It
 * then forwards the activity, the sound and that boolean to MusicFade.forwardOpenDetail.
 */
package app.listeners;

import com.renberen.mp3editor.activity.MusicFade;
import com.renberen.mp3editor.model.SoundDetail;

import app.ads.InterstitialAdManager;

public final class MusicFadeSoundCallback implements InterstitialAdManager.AdShowCallback {
    public final MusicFade activity;
    public final SoundDetail sound;

    public MusicFadeSoundCallback(MusicFade activity, SoundDetail sound) {
        this.activity = activity;
        this.sound = sound;
    }

    @Override
    public final void onResult(boolean result) {
        MusicFade.forwardOpenDetail(activity, sound, result);
    }
}

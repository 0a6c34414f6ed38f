/*
 * Forwards an interstitial ad result to MusicMixer.handleResult. It carries no data beyond the
 * bound MusicMixer and the result itself.
 */
package app.listeners;

import com.renberen.mp3editor.activity.MusicMixer;

import app.ads.InterstitialAdManager;

public final class MusicMixerCallback implements InterstitialAdManager.AdShowCallback {
    public final MusicMixer activity;

    public MusicMixerCallback(MusicMixer activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean result) {
        MusicMixer.handleResult(activity, result);
    }
}

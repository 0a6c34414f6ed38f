/*
 * Keeps a MusicMixer and a path string until the interstitial ad manager reports its result. It
 * then passes the activity, the path and the result to MusicMixer.handlePathResult.
 */
package app.listeners;

import com.renberen.mp3editor.activity.MusicMixer;

import app.ads.InterstitialAdManager;

public final class MusicMixerPathCallback implements InterstitialAdManager.AdShowCallback {
    public final MusicMixer activity;
    public final String path;

    public MusicMixerPathCallback(MusicMixer activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final void onResult(boolean result) {
        MusicMixer.handlePathResult(activity, path, result);
    }
}

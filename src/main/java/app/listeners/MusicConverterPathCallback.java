/*
 * Keeps a MusicConverter and a path string until the interstitial ad manager reports its result.
 * It then passes the activity, the path and the boolean result to MusicConverter.onPathAdResult.
 */
package app.listeners;

import com.renberen.mp3editor.activity.MusicConverter;

import app.ads.InterstitialAdManager;

public final class MusicConverterPathCallback implements InterstitialAdManager.AdShowCallback {
    public final MusicConverter activity;
    public final String path;

    public MusicConverterPathCallback(MusicConverter activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final void onResult(boolean result) {
        MusicConverter.onPathAdResult(activity, path, result);
    }
}

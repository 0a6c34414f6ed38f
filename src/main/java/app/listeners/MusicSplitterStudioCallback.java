/*
 * Forwards an interstitial ad result to MusicSplitter.onAdResult. It carries no data beyond the
 * bound MusicSplitter and the result itself.
 */
package app.listeners;

import com.renberen.mp3editor.activity.MusicSplitter;

import app.ads.InterstitialAdManager;

public final class MusicSplitterStudioCallback implements InterstitialAdManager.AdShowCallback {
    public final MusicSplitter activity;

    public MusicSplitterStudioCallback(MusicSplitter activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean result) {
        MusicSplitter.onAdResult(activity, result);
    }
}

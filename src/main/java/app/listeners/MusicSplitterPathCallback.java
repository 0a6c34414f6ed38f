/*
 * Keeps a MusicSplitter and a path string until the interstitial ad manager reports its result. It
 * then passes the activity, the path and the result to MusicSplitter.onPathAdResult.
 */
package app.listeners;

import com.renberen.mp3editor.activity.MusicSplitter;

import app.ads.InterstitialAdManager;

public final class MusicSplitterPathCallback implements InterstitialAdManager.AdShowCallback {
    public final MusicSplitter activity;
    public final String path;

    public MusicSplitterPathCallback(MusicSplitter activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final void onResult(boolean result) {
        MusicSplitter.onPathAdResult(activity, path, result);
    }
}

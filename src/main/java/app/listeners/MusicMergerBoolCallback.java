package app.listeners;

import app.ads.InterstitialAdManager;

import com.renberen.mp3editor.activity.MusicMerger;

/**
 * Ad-show callback whose path is fixed at construction and passed along with each result.
 */
public final class MusicMergerBoolCallback implements InterstitialAdManager.AdShowCallback {
    public final MusicMerger merger;
    public final String path;

    public MusicMergerBoolCallback(MusicMerger merger, String path) {
        this.merger = merger;
        this.path = path;
    }

    @Override
    public final void onResult(boolean result) {
        MusicMerger.onPathAdResult(merger, path, result);
    }
}

package app.listeners;

import app.ads.InterstitialAdManager;

import com.renberen.mp3editor.activity.MusicMerger;

/**
 * Ad-show callback whose name is fixed at construction and passed along with each result.
 */
public final class MusicMergerBoolCallback implements InterstitialAdManager.AdShowCallback {
    public final MusicMerger merger;
    public final String name;

    public MusicMergerBoolCallback(MusicMerger merger, String name) {
        this.merger = merger;
        this.name = name;
    }

    @Override
    public final void onResult(boolean result) {
        MusicMerger.onNameAdResult(merger, name, result);
    }
}

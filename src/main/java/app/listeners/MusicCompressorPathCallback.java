package app.listeners;

import app.ads.InterstitialAdManager;

import com.renberen.mp3editor.activity.MusicCompressor;

/**
 * The path is bound at construction, so the ad result always reaches
 * MusicCompressor.onPathAdResult with that same path.
 */
public final class MusicCompressorPathCallback implements InterstitialAdManager.AdShowCallback {
    public final MusicCompressor activity;
    public final String path;


    public MusicCompressorPathCallback(MusicCompressor activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final void onResult(boolean result) {
        MusicCompressor.onPathAdResult(activity, path, result);
    }
}

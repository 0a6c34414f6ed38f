package app.listeners;

import app.ads.InterstitialAdManager;

import com.renberen.mp3editor.activity.MusicCompressor;

/**
 * Hands the ad callback's boolean outcome to MusicCompressor.handleResult for the activity
 * captured at construction.
 */
public final class MusicCompressorBoolListener implements InterstitialAdManager.AdShowCallback {
    public final MusicCompressor activity;


    public MusicCompressorBoolListener(MusicCompressor activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean result) {
        MusicCompressor.handleResult(activity, result);
    }
}

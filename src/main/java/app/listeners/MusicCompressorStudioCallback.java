package app.listeners;

import app.ads.InterstitialAdManager;

import com.renberen.mp3editor.activity.MusicCompressor;

/**
 * Hands the ad callback's boolean outcome to MusicCompressor.onAdResult for the activity
 * captured at construction.
 */
public final class MusicCompressorStudioCallback implements InterstitialAdManager.AdShowCallback {
    public final MusicCompressor activity;


    public MusicCompressorStudioCallback(MusicCompressor activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean result) {
        MusicCompressor.onAdResult(activity, result);
    }
}

package app.listeners;

import app.ads.InterstitialAdManager;

import com.renberen.mp3editor.activity.MusicCompressor;
import com.renberen.mp3editor.model.SoundDetail;

/**
 * Pairs the ad result with the SoundDetail reference fixed at construction;
 * MusicCompressor.handleDetailResult receives that detail, not a current selection.
 */
public final class MusicCompressorDetailBoolListener implements InterstitialAdManager.AdShowCallback {
    public final MusicCompressor activity;
    public final SoundDetail detail;


    public MusicCompressorDetailBoolListener(MusicCompressor activity, SoundDetail detail) {
        this.activity = activity;
        this.detail = detail;
    }

    @Override
    public final void onResult(boolean result) {
        MusicCompressor.handleDetailResult(activity, detail, result);
    }
}

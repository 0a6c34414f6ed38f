package app.listeners;

import app.ads.InterstitialAdManager;

import com.renberen.mp3editor.activity.MusicCompressor;
import com.renberen.mp3editor.model.SoundDetail;

/**
 * Pairs the ad result with the SoundDetail reference fixed at construction;
 * MusicCompressor.onSoundAdResult receives that detail, not a current selection.
 */
public final class MusicCompressorSoundCallback implements InterstitialAdManager.AdShowCallback {
    public final MusicCompressor activity;
    public final SoundDetail detail;


    public MusicCompressorSoundCallback(MusicCompressor activity, SoundDetail detail) {
        this.activity = activity;
        this.detail = detail;
    }

    @Override
    public final void onResult(boolean result) {
        MusicCompressor.onSoundAdResult(activity, detail, result);
    }
}

package app.listeners;

import app.ads.InterstitialAdManager;

import com.renberen.mp3editor.activity.MusicOmit;
import com.renberen.mp3editor.model.SoundDetail;

/**
 * The ad result carries no SoundDetail itself, so the detail given at construction is forwarded
 * with it to onSoundAdResult.
 */
public final class MusicOmitSoundCallback implements InterstitialAdManager.AdShowCallback {
    public final MusicOmit activity;
    public final SoundDetail detail;

    public MusicOmitSoundCallback(MusicOmit activity, SoundDetail detail) {
        this.activity = activity;
        this.detail = detail;
    }

    @Override
    public final void onResult(boolean result) {
        MusicOmit.onSoundAdResult(activity, detail, result);
    }
}

package app.listeners;

import app.ads.InterstitialAdManager;

import com.renberen.mp3editor.activity.MusicOmit;
import com.renberen.mp3editor.model.SoundDetail;

/**
 * The ad result carries no SoundDetail itself, so the detail given at construction is forwarded
 * with it to onDetailAdResult.
 */
public final class MusicOmitDetailToggleListener implements InterstitialAdManager.AdShowCallback {
    public final MusicOmit activity;
    public final SoundDetail detail;

    public MusicOmitDetailToggleListener(MusicOmit activity, SoundDetail detail) {
        this.activity = activity;
        this.detail = detail;
    }

    @Override
    public final void onResult(boolean result) {
        MusicOmit.onDetailAdResult(activity, detail, result);
    }
}

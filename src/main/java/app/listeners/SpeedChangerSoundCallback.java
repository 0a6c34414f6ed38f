package app.listeners;

import app.ads.InterstitialAdManager;

import com.renberen.mp3editor.activity.SpeedChanger;
import com.renberen.mp3editor.model.SoundDetail;

/**
 * The ad result carries no SoundDetail itself, so the detail given at construction is forwarded
 * with it to onSoundAdResult.
 */
public final class SpeedChangerSoundCallback implements InterstitialAdManager.AdShowCallback {
    public final SpeedChanger activity;
    public final SoundDetail detail;

    public SpeedChangerSoundCallback(SpeedChanger activity, SoundDetail detail) {
        this.activity = activity;
        this.detail = detail;
    }

    @Override
    public final void onResult(boolean result) {
        SpeedChanger.onSoundAdResult(activity, detail, result);
    }
}

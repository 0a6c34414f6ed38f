/*
 * Adapts an InterstitialAdManager ad-show callback for PitchChanger. It keeps the activity and a
 * SoundDetail from construction and adds no logic of its own.
 */
package app.listeners;

import app.ads.InterstitialAdManager;

import com.renberen.mp3editor.activity.PitchChanger;
import com.renberen.mp3editor.model.SoundDetail;

/**
 * Pairs the ad result with the SoundDetail reference fixed at construction before calling
 * PitchChanger.invokeOpenStudioWithSound.
 */
public final class PitchChangerDetailBoolListener implements InterstitialAdManager.AdShowCallback {
    public final PitchChanger activity;
    public final SoundDetail detail;


    public PitchChangerDetailBoolListener(PitchChanger activity, SoundDetail detail) {
        this.activity = activity;
        this.detail = detail;
    }

    @Override
    public final void onResult(boolean result) {
        // The argument order is activity, detail, result; the boolean is not inspected here.
        PitchChanger.invokeOpenStudioWithSound(activity, detail, result);
    }
}

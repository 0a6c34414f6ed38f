/*
 * Delivers the boolean outcome of an InterstitialAdManager show request to
 * SpeedChanger.onAdResult, together with the activity that was captured when this callback was
 * built.
 */
package app.listeners;

import app.ads.InterstitialAdManager;

import com.renberen.mp3editor.activity.SpeedChanger;

public final class SpeedChangerStudioCallback implements InterstitialAdManager.AdShowCallback {
    public final SpeedChanger activity;

    public SpeedChangerStudioCallback(SpeedChanger activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean result) {
        SpeedChanger.onAdResult(activity, result);
    }
}

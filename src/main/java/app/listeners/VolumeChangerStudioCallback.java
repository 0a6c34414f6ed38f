/*
 * Forwards an interstitial ad result to VolumeChanger.onAdResult. It carries no data beyond the
 * bound VolumeChanger and the result itself.
 */
package app.listeners;

import com.renberen.mp3editor.activity.VolumeChanger;

import app.ads.InterstitialAdManager;

public final class VolumeChangerStudioCallback implements InterstitialAdManager.AdShowCallback {
    public final VolumeChanger activity;

    public VolumeChangerStudioCallback(VolumeChanger activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean result) {
        VolumeChanger.onAdResult(activity, result);
    }
}

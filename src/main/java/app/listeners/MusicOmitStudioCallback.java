/*
 * Delivers the boolean outcome of an InterstitialAdManager show request, together with the
 * activity captured at construction, to MusicOmit.onAdResult.
 */
package app.listeners;

import app.ads.InterstitialAdManager;

import com.renberen.mp3editor.activity.MusicOmit;

public final class MusicOmitStudioCallback implements InterstitialAdManager.AdShowCallback {
    public final MusicOmit activity;

    public MusicOmitStudioCallback(MusicOmit activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean result) {
        MusicOmit.onAdResult(activity, result);
    }
}

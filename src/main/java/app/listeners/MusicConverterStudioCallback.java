/*
 * Delivers the boolean outcome of an InterstitialAdManager show request to
 * MusicConverter.onAdResult, together with the activity that was captured when this callback was
 * built.
 */
package app.listeners;

import app.ads.InterstitialAdManager;

import com.renberen.mp3editor.activity.MusicConverter;

public final class MusicConverterStudioCallback implements InterstitialAdManager.AdShowCallback {
    public final MusicConverter activity;

    public MusicConverterStudioCallback(MusicConverter activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean result) {
        MusicConverter.onAdResult(activity, result);
    }
}

/*
 * Receives the boolean outcome of an InterstitialAdManager ad-show callback and passes it, with
 * the captured activity, to the static MusicMerger.handleResult.
 */
package app.listeners;

import app.ads.InterstitialAdManager;

import com.renberen.mp3editor.activity.MusicMerger;

public final class MusicMergerBoolListener implements InterstitialAdManager.AdShowCallback {
    public final MusicMerger activity;


    public MusicMergerBoolListener(MusicMerger activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean result) {
        MusicMerger.handleResult(activity, result);
    }
}

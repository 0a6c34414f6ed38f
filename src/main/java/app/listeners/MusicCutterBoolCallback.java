/*
 * Interstitial ad-show callback for one cutter. The boolean result, true or false, goes unchanged
 * to MusicCutter.onAdResult, and this class adds no branching of its own.
 */
package app.listeners;

import app.ads.InterstitialAdManager;

import com.renberen.mp3editor.activity.MusicCutter;

public final class MusicCutterBoolCallback implements InterstitialAdManager.AdShowCallback {
    public final MusicCutter cutter;

    public MusicCutterBoolCallback(MusicCutter cutter) {
        this.cutter = cutter;
    }

    @Override
    public final void onResult(boolean result) {
        MusicCutter.onAdResult(cutter, result);
    }
}

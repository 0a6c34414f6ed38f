/*
 * Ad-show callback bound to one MusicReverse instance. Each result, true or false, is forwarded as
 * is to MusicReverse.onAdResult together with that instance.
 */
package app.listeners;

import app.ads.InterstitialAdManager;

import com.renberen.mp3editor.activity.MusicReverse;

public final class MusicReverseStudioCallback implements InterstitialAdManager.AdShowCallback {
    public final MusicReverse reverser;

    public MusicReverseStudioCallback(MusicReverse reverser) {
        this.reverser = reverser;
    }

    @Override
    public final void onResult(boolean result) {
        MusicReverse.onAdResult(reverser, result);
    }
}

/*
 * Ad-show callback for one muter. The boolean result reaches MusicMuter.onAdResult unchanged, with
 * no branching on true or false here.
 */
package app.listeners;

import app.ads.InterstitialAdManager;

import com.renberen.mp3editor.activity.MusicMuter;

public final class MusicMuterStudioCallback implements InterstitialAdManager.AdShowCallback {
    public final MusicMuter muter;

    public MusicMuterStudioCallback(MusicMuter muter) {
        this.muter = muter;
    }

    @Override
    public final void onResult(boolean result) {
        MusicMuter.onAdResult(muter, result);
    }
}

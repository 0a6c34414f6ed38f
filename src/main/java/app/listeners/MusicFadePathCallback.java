/*
 * Holds a MusicFade and a path string across an interstitial ad show. It then forwards both, with
 * the ad manager's boolean result, to MusicFade.forwardOpenPath.
 */
package app.listeners;

import com.renberen.mp3editor.activity.MusicFade;

import app.ads.InterstitialAdManager;

public final class MusicFadePathCallback implements InterstitialAdManager.AdShowCallback {
    public final MusicFade activity;
    public final String path;

    public MusicFadePathCallback(MusicFade activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final void onResult(boolean result) {
        MusicFade.forwardOpenPath(activity, path, result);
    }
}

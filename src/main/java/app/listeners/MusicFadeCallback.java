package app.listeners;

import com.renberen.mp3editor.activity.MusicFade;

import app.ads.InterstitialAdManager;

/**
 * The ad-show result is forwarded unchanged to forwardOpenStudioTab; nothing else is carried.
 */
public final class MusicFadeCallback implements InterstitialAdManager.AdShowCallback {
    public final MusicFade activity;

    public MusicFadeCallback(MusicFade activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean result) {
        MusicFade.forwardOpenStudioTab(activity, result);
    }
}

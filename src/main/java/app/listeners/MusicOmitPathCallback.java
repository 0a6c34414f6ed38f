package app.listeners;

import app.ads.InterstitialAdManager;

import com.renberen.mp3editor.activity.MusicOmit;

/**
 * The ad result carries no text itself, so the string fixed at construction is forwarded with it
 * to onPathAdResult.
 */
public final class MusicOmitPathCallback implements InterstitialAdManager.AdShowCallback {
    public final MusicOmit activity;
    public final String text;

    public MusicOmitPathCallback(MusicOmit activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void onResult(boolean result) {
        MusicOmit.onPathAdResult(activity, text, result);
    }
}

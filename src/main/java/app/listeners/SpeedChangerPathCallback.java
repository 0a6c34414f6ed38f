package app.listeners;

import app.ads.InterstitialAdManager;

import com.renberen.mp3editor.activity.SpeedChanger;

/**
 * The ad result carries no text itself, so the string fixed at construction is forwarded with it
 * to onPathAdResult.
 */
public final class SpeedChangerPathCallback implements InterstitialAdManager.AdShowCallback {
    public final SpeedChanger activity;
    public final String text;

    public SpeedChangerPathCallback(SpeedChanger activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void onResult(boolean result) {
        SpeedChanger.onPathAdResult(activity, text, result);
    }
}

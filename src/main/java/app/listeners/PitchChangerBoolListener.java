package app.listeners;

import app.ads.InterstitialAdManager;

import com.renberen.mp3editor.activity.PitchChanger;

/**
 * Hands the ad callback's boolean outcome to PitchChanger.invokeOpenStudioTab for the activity
 * captured at construction.
 */
public final class PitchChangerBoolListener implements InterstitialAdManager.AdShowCallback {
    public final PitchChanger activity;


    public PitchChangerBoolListener(PitchChanger activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean result) {
        PitchChanger.invokeOpenStudioTab(activity, result);
    }
}

package app.listeners;

import app.ads.InterstitialAdManager;

import com.renberen.mp3editor.activity.PitchChanger;

/**
 * The path is bound at construction, so the ad result always reaches invokeOpenStudioWithPath
 * with that same path.
 */
public final class PitchChangerPathBoolListener implements InterstitialAdManager.AdShowCallback {
    public final PitchChanger activity;
    public final String path;


    public PitchChangerPathBoolListener(PitchChanger activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final void onResult(boolean result) {
        PitchChanger.invokeOpenStudioWithPath(activity, path, result);
    }
}

package app.listeners;

import app.ads.InterstitialAdManager;

import com.renberen.mp3editor.activity.MusicCutter;

/**
 * Ad-show callback carrying a path; the path and the result go together to
 * MusicCutter.onPathAdResult.
 */
public final class MusicCutterNameBoolCallback implements InterstitialAdManager.AdShowCallback {
    public final MusicCutter cutter;
    public final String path;

    public MusicCutterNameBoolCallback(MusicCutter cutter, String path) {
        this.cutter = cutter;
        this.path = path;
    }

    @Override
    public final void onResult(boolean result) {
        MusicCutter.onPathAdResult(cutter, path, result);
    }
}

package app.listeners;

import app.ads.InterstitialAdManager;

import com.renberen.mp3editor.activity.MusicCutter;

/**
 * Ad-show callback carrying a name; the name and the result go together to
 * MusicCutter.onNameAdResult.
 */
public final class MusicCutterNameBoolCallback implements InterstitialAdManager.AdShowCallback {
    public final MusicCutter cutter;
    public final String name;

    public MusicCutterNameBoolCallback(MusicCutter cutter, String name) {
        this.cutter = cutter;
        this.name = name;
    }

    @Override
    public final void onResult(boolean result) {
        MusicCutter.onNameAdResult(cutter, name, result);
    }
}

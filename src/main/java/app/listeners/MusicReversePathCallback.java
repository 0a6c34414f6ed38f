package app.listeners;

import app.ads.InterstitialAdManager;

import com.renberen.mp3editor.activity.MusicReverse;

/**
 * Ad-show callback carrying a name; the name and the result both reach
 * MusicReverse.onPathAdResult.
 */
public final class MusicReversePathCallback implements InterstitialAdManager.AdShowCallback {
    public final MusicReverse reverser;
    public final String name;

    public MusicReversePathCallback(MusicReverse reverser, String name) {
        this.reverser = reverser;
        this.name = name;
    }

    @Override
    public final void onResult(boolean result) {
        MusicReverse.onPathAdResult(reverser, name, result);
    }
}

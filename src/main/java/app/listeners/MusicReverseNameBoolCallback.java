package app.listeners;

import app.ads.InterstitialAdManager;

import com.renberen.mp3editor.activity.MusicReverse;

/**
 * Ad-show callback carrying a name; the name and the result both reach
 * MusicReverse.onNameAdResult.
 */
public final class MusicReverseNameBoolCallback implements InterstitialAdManager.AdShowCallback {
    public final MusicReverse reverser;
    public final String name;

    public MusicReverseNameBoolCallback(MusicReverse reverser, String name) {
        this.reverser = reverser;
        this.name = name;
    }

    @Override
    public final void onResult(boolean result) {
        MusicReverse.onNameAdResult(reverser, name, result);
    }
}

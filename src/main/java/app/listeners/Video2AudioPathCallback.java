package app.listeners;

import app.ads.InterstitialAdManager;

import com.renberen.mp3editor.activity.Video2Audio;

/**
 * Ad-show callback carrying a name; the name and the result both go to Video2Audio.onPathAdResult.
 */
public final class Video2AudioPathCallback implements InterstitialAdManager.AdShowCallback {
    public final Video2Audio converter;
    public final String name;

    public Video2AudioPathCallback(Video2Audio converter, String name) {
        this.converter = converter;
        this.name = name;
    }

    @Override
    public final void onResult(boolean result) {
        Video2Audio.onPathAdResult(converter, name, result);
    }
}

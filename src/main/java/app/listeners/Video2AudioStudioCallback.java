/*
 * Ad-show callback for one Video2Audio instance. The boolean outcome goes unchanged, along with
 * that instance, to Video2Audio.onAdResult, and this class has no logic of its own.
 */
package app.listeners;

import app.ads.InterstitialAdManager;

import com.renberen.mp3editor.activity.Video2Audio;

public final class Video2AudioStudioCallback implements InterstitialAdManager.AdShowCallback {
    public final Video2Audio converter;

    public Video2AudioStudioCallback(Video2Audio converter) {
        this.converter = converter;
    }

    @Override
    public final void onResult(boolean result) {
        Video2Audio.onAdResult(converter, result);
    }
}

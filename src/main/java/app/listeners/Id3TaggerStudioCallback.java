/*
 * Receives the boolean outcome of an InterstitialAdManager show request and hands it, with the
 * activity captured at construction, to Id3Tagger.onAdResult.
 */
package app.listeners;

import app.ads.InterstitialAdManager;

import com.renberen.mp3editor.activity.Id3Tagger;

public final class Id3TaggerStudioCallback implements InterstitialAdManager.AdShowCallback {
    public final Id3Tagger activity;

    public Id3TaggerStudioCallback(Id3Tagger activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean result) {
        Id3Tagger.onAdResult(activity, result);
    }
}

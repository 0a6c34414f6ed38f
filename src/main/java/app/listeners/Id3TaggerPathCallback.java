package app.listeners;

import app.ads.InterstitialAdManager;

import com.renberen.mp3editor.activity.Id3Tagger;

/**
 * The ad result carries no text itself, so the string fixed at construction is forwarded with it
 * to onPathAdResult.
 */
public final class Id3TaggerPathCallback implements InterstitialAdManager.AdShowCallback {
    public final Id3Tagger activity;
    public final String text;

    public Id3TaggerPathCallback(Id3Tagger activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void onResult(boolean result) {
        Id3Tagger.onPathAdResult(activity, text, result);
    }
}

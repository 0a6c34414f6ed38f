package app.listeners;

import app.ads.InterstitialAdManager;

import com.renberen.mp3editor.activity.Id3Tagger;
import com.renberen.mp3editor.model.SoundDetail;

/**
 * The ad result carries no SoundDetail itself, so the detail given at construction is forwarded
 * with it to onSoundAdResult.
 */
public final class Id3TaggerSoundCallback implements InterstitialAdManager.AdShowCallback {
    public final Id3Tagger activity;
    public final SoundDetail detail;

    public Id3TaggerSoundCallback(Id3Tagger activity, SoundDetail detail) {
        this.activity = activity;
        this.detail = detail;
    }

    @Override
    public final void onResult(boolean result) {
        Id3Tagger.onSoundAdResult(activity, detail, result);
    }
}

/*
 * Passes the ad-show callback's boolean result to the static MusicMerger.handleDetailResult,
 * together with the activity and the SoundDetail bound at construction. This keeps the outcome
 * tied to that one sound.
 */
package app.listeners;

import app.ads.InterstitialAdManager;

import com.renberen.mp3editor.activity.MusicMerger;
import com.renberen.mp3editor.model.SoundDetail;

public final class MusicMergerDetailBoolListener implements InterstitialAdManager.AdShowCallback {
    public final MusicMerger activity;
    public final SoundDetail detail;


    public MusicMergerDetailBoolListener(MusicMerger activity, SoundDetail detail) {
        this.activity = activity;
        this.detail = detail;
    }

    @Override
    public final void onResult(boolean result) {
        MusicMerger.handleDetailResult(activity, detail, result);
    }
}

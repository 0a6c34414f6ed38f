/*
 * Pairs each ad result with the SoundDetail fixed at construction, so MusicMuter.onSoundAdResult
 * receives that detail rather than any later selection.
 */
package app.listeners;

import app.ads.InterstitialAdManager;

import com.renberen.mp3editor.activity.MusicMuter;
import com.renberen.mp3editor.model.SoundDetail;

public final class MusicMuterSoundCallback implements InterstitialAdManager.AdShowCallback {
    public final MusicMuter activity;
    public final SoundDetail detail;


    public MusicMuterSoundCallback(MusicMuter activity, SoundDetail detail) {
        this.activity = activity;
        this.detail = detail;
    }

    @Override
    public final void onResult(boolean result) {
        // Both fields are passed on as held, unchecked.
        MusicMuter.onSoundAdResult(activity, detail, result);
    }
}

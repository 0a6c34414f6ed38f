/*
 * Holds a MusicSplitter and a SoundDetail across an interstitial ad show. When the ad manager
 * reports its boolean result, the activity, the sound and the result go to
 * MusicSplitter.onSoundAdResult.
 */
package app.listeners;

import com.renberen.mp3editor.activity.MusicSplitter;
import com.renberen.mp3editor.model.SoundDetail;

import app.ads.InterstitialAdManager;

public final class MusicSplitterSoundCallback implements InterstitialAdManager.AdShowCallback {
    public final MusicSplitter activity;
    public final SoundDetail sound;

    public MusicSplitterSoundCallback(MusicSplitter activity, SoundDetail sound) {
        this.activity = activity;
        this.sound = sound;
    }

    @Override
    public final void onResult(boolean result) {
        MusicSplitter.onSoundAdResult(activity, sound, result);
    }
}

/*
 * Ad-show callback holding one SoundDetail; its result goes with the changer and that sound to
 * VolumeChanger.onSoundAdResult.
 */
package app.listeners;

import app.ads.InterstitialAdManager;

import com.renberen.mp3editor.activity.VolumeChanger;
import com.renberen.mp3editor.model.SoundDetail;

public final class VolumeChangerSoundCallback implements InterstitialAdManager.AdShowCallback {
    public final VolumeChanger changer;
    public final SoundDetail sound;

    public VolumeChangerSoundCallback(VolumeChanger changer, SoundDetail sound) {
        this.changer = changer;
        this.sound = sound;
    }

    @Override
    public final void onResult(boolean result) {
        // The fields are final and set at construction, so every result is reported for the same
        // sound.
        VolumeChanger.onSoundAdResult(changer, sound, result);
    }
}

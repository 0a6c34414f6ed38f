/*
 * Binds one SoundDetail to each instance. Every click passes the bound VolumeChanger, that
 * SoundDetail and the clicked view to VolumeChanger.onSoundClick, so the sound chosen at
 * construction decides what gets handled.
 */
package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.VolumeChanger;
import com.renberen.mp3editor.model.SoundDetail;

public final class VolumeChangerSoundClickListener implements View.OnClickListener {
    public final VolumeChanger activity;
    public final SoundDetail sound;

    public VolumeChangerSoundClickListener(VolumeChanger activity, SoundDetail sound) {
        this.activity = activity;
        this.sound = sound;
    }

    @Override
    public final void onClick(View view) {
        VolumeChanger.onSoundClick(activity, sound, view);
    }
}

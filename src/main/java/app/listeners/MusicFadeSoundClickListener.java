/*
 * Binds one SoundDetail to each instance. Every click passes the bound MusicFade, that SoundDetail
 * and the clicked view to MusicFade.forwardRequestDetailAction, so the sound chosen at
 * construction decides what gets handled.
 */
package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.MusicFade;
import com.renberen.mp3editor.model.SoundDetail;

public final class MusicFadeSoundClickListener implements View.OnClickListener {
    public final MusicFade activity;
    public final SoundDetail sound;

    public MusicFadeSoundClickListener(MusicFade activity, SoundDetail sound) {
        this.activity = activity;
        this.sound = sound;
    }

    @Override
    public final void onClick(View view) {
        MusicFade.forwardRequestDetailAction(activity, sound, view);
    }
}

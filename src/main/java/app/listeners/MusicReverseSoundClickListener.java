/*
 * Binds one SoundDetail at construction; every click passes it, with the clicked view, to
 * MusicReverse.onSoundClick.
 */
package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.MusicReverse;
import com.renberen.mp3editor.model.SoundDetail;

public final class MusicReverseSoundClickListener implements View.OnClickListener {
    public final MusicReverse reverser;
    public final SoundDetail sound;

    public MusicReverseSoundClickListener(MusicReverse reverser, SoundDetail sound) {
        this.reverser = reverser;
        this.sound = sound;
    }

    @Override
    public final void onClick(View view) {
        // The view comes from Android's click dispatch and is forwarded unchanged, without null
        // checks.
        MusicReverse.onSoundClick(reverser, sound, view);
    }
}

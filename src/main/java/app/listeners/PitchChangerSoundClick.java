/*
 * Click listener whose changer and sound are final fields set once in the constructor, so each
 * sound shown needs a separate instance. Neither argument is checked, and both reach
 * PitchChanger.invokeRequestOpenSound exactly as given.
 */
package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.PitchChanger;
import com.renberen.mp3editor.model.SoundDetail;

/**
 * Holds one SoundDetail; any click sends it with the view to PitchChanger.invokeRequestOpenSound.
 */
public final class PitchChangerSoundClick implements View.OnClickListener {
    public final PitchChanger changer;
    public final SoundDetail sound;

    public PitchChangerSoundClick(PitchChanger changer, SoundDetail sound) {
        this.changer = changer;
        this.sound = sound;
    }

    @Override
    public final void onClick(View view) {
        PitchChanger.invokeRequestOpenSound(changer, sound, view);
    }
}

package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.MusicMuter;
import com.renberen.mp3editor.model.SoundDetail;

/**
 * One SoundDetail per instance; each click forwards it and the view to
 * MusicMuter.onSoundViewClick.
 */
public final class MusicMuterSoundClick implements View.OnClickListener {
    public final MusicMuter muter;
    public final SoundDetail sound;

    public MusicMuterSoundClick(MusicMuter muter, SoundDetail sound) {
        this.muter = muter;
        this.sound = sound;
    }

    @Override
    public final void onClick(View view) {
        MusicMuter.onSoundViewClick(muter, sound, view);
    }
}

package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.MusicMuter;
import com.renberen.mp3editor.model.SoundDetail;

/**
 * One SoundDetail per instance; each click forwards it and the view to
 * MusicMuter.onSoundClick.
 */
public final class MusicMuterSoundClickListener implements View.OnClickListener {
    public final MusicMuter muter;
    public final SoundDetail sound;

    public MusicMuterSoundClickListener(MusicMuter muter, SoundDetail sound) {
        this.muter = muter;
        this.sound = sound;
    }

    @Override
    public final void onClick(View view) {
        MusicMuter.onSoundClick(muter, sound, view);
    }
}

package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.Video2Audio;
import com.renberen.mp3editor.model.SoundDetail;

/**
 * Binds one SoundDetail at construction; each click passes it and the clicked view to
 * Video2Audio.onSoundClick.
 */
public final class Video2AudioSoundClickListener implements View.OnClickListener {
    public final Video2Audio converter;
    public final SoundDetail sound;

    public Video2AudioSoundClickListener(Video2Audio converter, SoundDetail sound) {
        this.converter = converter;
        this.sound = sound;
    }

    @Override
    public final void onClick(View view) {
        Video2Audio.onSoundClick(converter, sound, view);
    }
}

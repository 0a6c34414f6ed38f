package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.MusicCompressor;
import com.renberen.mp3editor.model.SoundDetail;

/**
 * Holds one SoundDetail given at construction; every click sends it and the view to
 * MusicCompressor.onSoundClick.
 */
public final class MusicCompressorSoundClickListener implements View.OnClickListener {
    public final MusicCompressor compressor;
    public final SoundDetail sound;

    public MusicCompressorSoundClickListener(MusicCompressor compressor, SoundDetail sound) {
        this.compressor = compressor;
        this.sound = sound;
    }

    @Override
    public final void onClick(View view) {
        MusicCompressor.onSoundClick(compressor, sound, view);
    }
}

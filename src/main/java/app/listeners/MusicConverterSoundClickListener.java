package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.MusicConverter;
import com.renberen.mp3editor.model.SoundDetail;

/**
 * Binds one SoundDetail at construction, so every click through this instance reports that same
 * detail to MusicConverter.onSoundClick.
 */
public final class MusicConverterSoundClickListener implements View.OnClickListener {
    public final MusicConverter activity;
    public final SoundDetail detail;

    public MusicConverterSoundClickListener(MusicConverter activity, SoundDetail detail) {
        this.activity = activity;
        this.detail = detail;
    }

    @Override
    public final void onClick(View view) {
        MusicConverter.onSoundClick(activity, detail, view);
    }
}

package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.MusicOmit;
import com.renberen.mp3editor.model.SoundDetail;

/**
 * Binds one SoundDetail at construction, so every click through this instance reports that same
 * detail to MusicOmit.onSoundClick.
 */
public final class MusicOmitSoundClickListener implements View.OnClickListener {
    public final MusicOmit activity;
    public final SoundDetail detail;

    public MusicOmitSoundClickListener(MusicOmit activity, SoundDetail detail) {
        this.activity = activity;
        this.detail = detail;
    }

    @Override
    public final void onClick(View view) {
        MusicOmit.onSoundClick(activity, detail, view);
    }
}

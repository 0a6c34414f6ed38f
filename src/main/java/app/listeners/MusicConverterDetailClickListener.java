package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.MusicConverter;
import com.renberen.mp3editor.model.SoundDetail;

/**
 * Binds one SoundDetail at construction, so every click through this instance reports that same
 * detail to MusicConverter.onDetailClicked.
 */
public final class MusicConverterDetailClickListener implements View.OnClickListener {
    public final MusicConverter activity;
    public final SoundDetail detail;

    public MusicConverterDetailClickListener(MusicConverter activity, SoundDetail detail) {
        this.activity = activity;
        this.detail = detail;
    }

    @Override
    public final void onClick(View view) {
        MusicConverter.onDetailClicked(activity, detail, view);
    }
}

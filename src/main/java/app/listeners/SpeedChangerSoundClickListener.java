package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.SpeedChanger;
import com.renberen.mp3editor.model.SoundDetail;

/**
 * Binds one SoundDetail at construction, so every click through this instance reports that same
 * detail to SpeedChanger.onSoundClick.
 */
public final class SpeedChangerSoundClickListener implements View.OnClickListener {
    public final SpeedChanger activity;
    public final SoundDetail detail;

    public SpeedChangerSoundClickListener(SpeedChanger activity, SoundDetail detail) {
        this.activity = activity;
        this.detail = detail;
    }

    @Override
    public final void onClick(View view) {
        SpeedChanger.onSoundClick(activity, detail, view);
    }
}

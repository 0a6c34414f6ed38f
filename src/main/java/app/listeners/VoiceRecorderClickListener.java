package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.VoiceRecorder;

/**
 * Forwards clicks and the clicked view to VoiceRecorder.handleOptionsClick; only the activity
 * reference is kept.
 */
public final class VoiceRecorderClickListener implements View.OnClickListener {
    public final VoiceRecorder activity;


    public VoiceRecorderClickListener(VoiceRecorder activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        VoiceRecorder.handleOptionsClick(activity, view);
    }
}

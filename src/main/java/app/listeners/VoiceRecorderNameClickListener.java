package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.VoiceRecorder;

/**
 * The path is fixed at construction and goes with the clicked view to VoiceRecorder.onNameClicked
 * on every click.
 */
public final class VoiceRecorderNameClickListener implements View.OnClickListener {
    public final VoiceRecorder activity;
    public final String path;

    public VoiceRecorderNameClickListener(VoiceRecorder activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final void onClick(View view) {
        VoiceRecorder.onNameClicked(activity, path, view);
    }
}

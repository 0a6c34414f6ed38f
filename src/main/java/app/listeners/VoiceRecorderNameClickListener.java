package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.VoiceRecorder;

/**
 * The text is fixed at construction and goes with the clicked view to VoiceRecorder.onNameClicked
 * on every click.
 */
public final class VoiceRecorderNameClickListener implements View.OnClickListener {
    public final VoiceRecorder activity;
    public final String text;

    public VoiceRecorderNameClickListener(VoiceRecorder activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        VoiceRecorder.onNameClicked(activity, text, view);
    }
}

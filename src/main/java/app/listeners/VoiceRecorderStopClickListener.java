/*
 * Forwards each click and its view to the static VoiceRecorder.handleStopClick, for the activity
 * captured at construction.
 */
package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.VoiceRecorder;

public final class VoiceRecorderStopClickListener implements View.OnClickListener {
    public final VoiceRecorder activity;


    public VoiceRecorderStopClickListener(VoiceRecorder activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        VoiceRecorder.handleStopClick(activity, view);
    }
}

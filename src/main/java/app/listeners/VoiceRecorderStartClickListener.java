/*
 * Forwards each click and its view to the static VoiceRecorder.handleStartClick, for the activity
 * captured at construction.
 */
package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.VoiceRecorder;

public final class VoiceRecorderStartClickListener implements View.OnClickListener {
    public final VoiceRecorder activity;


    public VoiceRecorderStartClickListener(VoiceRecorder activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        VoiceRecorder.handleStartClick(activity, view);
    }
}

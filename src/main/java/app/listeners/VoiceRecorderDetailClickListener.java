/*
 * Every click sends the activity, the SoundDetail bound at construction and the clicked view to
 * VoiceRecorder.onDetailClicked. Because the SoundDetail is fixed per instance, each SoundDetail
 * whose clicks must be told apart needs its own listener.
 */
package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.VoiceRecorder;
import com.renberen.mp3editor.model.SoundDetail;

public final class VoiceRecorderDetailClickListener implements View.OnClickListener {
    public final VoiceRecorder activity;
    public final SoundDetail detail;

    public VoiceRecorderDetailClickListener(VoiceRecorder activity, SoundDetail detail) {
        this.activity = activity;
        this.detail = detail;
    }

    @Override
    public final void onClick(View view) {
        VoiceRecorder.onDetailClicked(activity, detail, view);
    }
}

/*
 * Dialog click listener for one recorder. The dialog and the which code of each press go unchanged
 * to VoiceRecorder.onDialogClick, and no button is filtered here.
 */
package app.listeners;

import android.content.DialogInterface;

import com.renberen.mp3editor.activity.VoiceRecorder;

public final class VoiceRecorderDialogClick implements DialogInterface.OnClickListener {
    public final VoiceRecorder recorder;

    public VoiceRecorderDialogClick(VoiceRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        VoiceRecorder.onDialogClick(recorder, dialog, which);
    }
}

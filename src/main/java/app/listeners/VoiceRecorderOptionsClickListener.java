/*
 * Holds four option CheckBoxes and their AlertDialog, all supplied at construction, and passes
 * them on each click, with the activity and the clicked view, to VoiceRecorder.onOptionsClicked.
 * The listener keeps references and never reads their state, so the boxes reflect click time
 * rather than construction time.
 */
package app.listeners;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import com.renberen.mp3editor.activity.VoiceRecorder;

public final class VoiceRecorderOptionsClickListener implements View.OnClickListener {
    public final VoiceRecorder activity;
    public final CheckBox stereo;
    public final CheckBox highBitrate;
    public final CheckBox highSampleRate;
    public final CheckBox voice;
    public final AlertDialog dialog;

    public VoiceRecorderOptionsClickListener(VoiceRecorder activity, CheckBox stereo, CheckBox highBitrate, CheckBox highSampleRate, CheckBox voice, AlertDialog dialog) {
        this.activity = activity;
        this.stereo = stereo;
        this.highBitrate = highBitrate;
        this.highSampleRate = highSampleRate;
        this.voice = voice;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The four CheckBox arguments share a type, so their order here must match
        // onOptionsClicked's parameters; a swap would still compile.
        VoiceRecorder.onOptionsClicked(activity, stereo, highBitrate, highSampleRate, voice, dialog, view);
    }
}

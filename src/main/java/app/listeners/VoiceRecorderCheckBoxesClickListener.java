/*
 * Keeps four CheckBox references named stereo, highBitrate, highSampleRate and voice. On each
 * click it passes them in that order, with the clicked view, to the static
 * VoiceRecorder.onCheckBoxesClick.
 */
package app.listeners;

import android.view.View;
import android.widget.CheckBox;

import com.renberen.mp3editor.activity.VoiceRecorder;

public final class VoiceRecorderCheckBoxesClickListener implements View.OnClickListener {
    public final CheckBox stereo;
    public final CheckBox highBitrate;
    public final CheckBox highSampleRate;
    public final CheckBox voice;


    public VoiceRecorderCheckBoxesClickListener(CheckBox stereo, CheckBox highBitrate, CheckBox highSampleRate, CheckBox voice) {
        this.stereo = stereo;
        this.highBitrate = highBitrate;
        this.highSampleRate = highSampleRate;
        this.voice = voice;
    }

    @Override
    public final void onClick(View view) {
        // All four arguments are CheckBox, so the compiler cannot catch a swapped order at this
        // call or at the constructor.
        VoiceRecorder.onCheckBoxesClick(stereo, highBitrate, highSampleRate, voice, view);
    }
}

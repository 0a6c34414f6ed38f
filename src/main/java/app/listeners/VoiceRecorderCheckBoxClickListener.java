/*
 * Holds two CheckBox references rather than an activity. On each click it passes them, in
 * construction order and with the clicked view, to the static VoiceRecorder.onCheckBoxClick.
 */
package app.listeners;

import android.view.View;
import android.widget.CheckBox;

import com.renberen.mp3editor.activity.VoiceRecorder;

public final class VoiceRecorderCheckBoxClickListener implements View.OnClickListener {
    public final CheckBox firstCheckBox;
    public final CheckBox secondCheckBox;


    public VoiceRecorderCheckBoxClickListener(CheckBox firstCheckBox, CheckBox secondCheckBox) {
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
    }

    @Override
    public final void onClick(View view) {
        // Both fields share a type, so swapping them compiles but changes which box the handler
        // treats as first.
        VoiceRecorder.onCheckBoxClick(firstCheckBox, secondCheckBox, view);
    }
}

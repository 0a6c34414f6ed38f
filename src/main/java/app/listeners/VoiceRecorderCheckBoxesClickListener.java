package app.listeners;

import android.view.View;
import android.widget.CheckBox;

import com.renberen.mp3editor.activity.VoiceRecorder;

/**
 * Carries four check boxes and passes them, in constructor order, with the clicked view to
 * VoiceRecorder.onCheckBoxesClick; the handler receives them positionally.
 */
public final class VoiceRecorderCheckBoxesClickListener implements View.OnClickListener {
    public final CheckBox firstCheckBox;
    public final CheckBox secondCheckBox;
    public final CheckBox thirdCheckBox;
    public final CheckBox fourthCheckBox;


    public VoiceRecorderCheckBoxesClickListener(CheckBox firstCheckBox, CheckBox secondCheckBox, CheckBox thirdCheckBox, CheckBox fourthCheckBox) {
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.thirdCheckBox = thirdCheckBox;
        this.fourthCheckBox = fourthCheckBox;
    }

    @Override
    public final void onClick(View view) {
        VoiceRecorder.onCheckBoxesClick(firstCheckBox, secondCheckBox, thirdCheckBox, fourthCheckBox, view);
    }
}

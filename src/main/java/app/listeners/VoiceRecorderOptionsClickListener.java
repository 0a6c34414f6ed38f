package app.listeners;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import com.renberen.mp3editor.activity.VoiceRecorder;

/**
 * Stores references to the checkboxes, not their checked values, so the handler reads their states
 * when the click happens.
 */
public final class VoiceRecorderOptionsClickListener implements View.OnClickListener {
    public final VoiceRecorder activity;
    public final CheckBox checkBox1;
    public final CheckBox checkBox2;
    public final CheckBox checkBox3;
    public final CheckBox checkBox4;
    public final AlertDialog dialog;

    public VoiceRecorderOptionsClickListener(VoiceRecorder activity, CheckBox checkBox1, CheckBox checkBox2, CheckBox checkBox3, CheckBox checkBox4, AlertDialog dialog) {
        this.activity = activity;
        this.checkBox1 = checkBox1;
        this.checkBox2 = checkBox2;
        this.checkBox3 = checkBox3;
        this.checkBox4 = checkBox4;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The four CheckBox arguments must stay in this order. They share one type, so a swap
        // still compiles.
        VoiceRecorder.onOptionsClicked(activity, checkBox1, checkBox2, checkBox3, checkBox4, dialog, view);
    }
}

/*
 * Passes the Object array from a FileNameDialog save straight to
 * PitchChanger.invokeSavePitchFromArgs. The bound activity goes along with the array.
 */
package app.listeners;

import com.renberen.mp3editor.activity.PitchChanger;

import app.ui.FileNameDialog;

public final class PitchChangerArrayCallback implements FileNameDialog.SaveCallback {
    public final PitchChanger activity;

    public PitchChangerArrayCallback(PitchChanger activity) {
        this.activity = activity;
    }

    @Override
    public final void onSave(Object[] values) {
        PitchChanger.invokeSavePitchFromArgs(activity, values);
    }
}

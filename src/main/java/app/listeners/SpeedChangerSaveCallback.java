package app.listeners;

import app.ui.FileNameDialog;

import com.renberen.mp3editor.activity.SpeedChanger;

/**
 * Passes the file-name dialog's Object[] through unchanged; SpeedChanger.onSaveResult decides what
 * its entries mean.
 */
public final class SpeedChangerSaveCallback implements FileNameDialog.SaveCallback {
    public final SpeedChanger activity;


    public SpeedChangerSaveCallback(SpeedChanger activity) {
        this.activity = activity;
    }

    @Override
    public final void onSave(Object[] values) {
        SpeedChanger.onSaveResult(activity, values);
    }
}

/*
 * When the dialog is cancelled, calls the static SpeedChanger.handleCancel with the activity, the
 * File fixed at construction and the dialog. Each instance serves one file.
 */
package app.listeners;

import android.content.DialogInterface;

import com.renberen.mp3editor.activity.SpeedChanger;

import java.io.File;

public final class SpeedChangerFileCancelListener implements DialogInterface.OnCancelListener {
    public final SpeedChanger activity;
    /**
     * Passed on as is; this class does no null check.
     */
    public final File file;


    public SpeedChangerFileCancelListener(SpeedChanger activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        SpeedChanger.handleCancel(activity, file, dialog);
    }
}

/*
 * On dismissal, hands the activity, the File bound at construction and the dismissed dialog to the
 * static SpeedChanger.handleDismiss. Each instance is tied to one file.
 */
package app.listeners;

import android.content.DialogInterface;

import com.renberen.mp3editor.activity.SpeedChanger;

import java.io.File;

public final class SpeedChangerFileDismissListener implements DialogInterface.OnDismissListener {
    public final SpeedChanger activity;
    /**
     * Passed on as is; this class does no null check.
     */
    public final File file;


    public SpeedChangerFileDismissListener(SpeedChanger activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        SpeedChanger.handleDismiss(activity, file, dialog);
    }
}

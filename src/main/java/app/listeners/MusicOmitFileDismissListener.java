/*
 * On dismissal, passes the activity, the File bound at construction and the dismissed dialog to
 * the static MusicOmit.handleDismiss. Each instance serves one file.
 */
package app.listeners;

import android.content.DialogInterface;

import com.renberen.mp3editor.activity.MusicOmit;

import java.io.File;

public final class MusicOmitFileDismissListener implements DialogInterface.OnDismissListener {
    public final MusicOmit activity;
    /**
     * Passed on as is; this class does no null check.
     */
    public final File file;


    public MusicOmitFileDismissListener(MusicOmit activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        MusicOmit.handleDismiss(activity, file, dialog);
    }
}

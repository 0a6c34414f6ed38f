/*
 * On cancel, calls the static MusicOmit.handleCancel with the activity, the File fixed at
 * construction and the cancelled dialog. Each instance stays tied to one file.
 */
package app.listeners;

import android.content.DialogInterface;

import com.renberen.mp3editor.activity.MusicOmit;

import java.io.File;

public final class MusicOmitFileCancelListener implements DialogInterface.OnCancelListener {
    public final MusicOmit activity;
    /**
     * Passed on as is; this class does no null check.
     */
    public final File file;


    public MusicOmitFileCancelListener(MusicOmit activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        MusicOmit.handleCancel(activity, file, dialog);
    }
}

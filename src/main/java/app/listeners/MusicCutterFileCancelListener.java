/*
 * On cancel, calls the static MusicCutter.handleCancel with the activity, the File fixed at
 * construction and the cancelled dialog. Each instance stays tied to one file.
 */
package app.listeners;

import android.content.DialogInterface;

import com.renberen.mp3editor.activity.MusicCutter;

import java.io.File;

public final class MusicCutterFileCancelListener implements DialogInterface.OnCancelListener {
    public final MusicCutter activity;
    /**
     * Passed on as is; this class does no null check.
     */
    public final File file;


    public MusicCutterFileCancelListener(MusicCutter activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        MusicCutter.handleCancel(activity, file, dialog);
    }
}

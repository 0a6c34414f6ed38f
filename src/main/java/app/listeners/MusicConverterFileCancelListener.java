/*
 * When the dialog is cancelled, calls the static MusicConverter.handleCancel with the activity,
 * the File fixed at construction and the dialog. Each instance serves one file.
 */
package app.listeners;

import android.content.DialogInterface;

import com.renberen.mp3editor.activity.MusicConverter;

import java.io.File;

public final class MusicConverterFileCancelListener implements DialogInterface.OnCancelListener {
    public final MusicConverter activity;
    /**
     * Passed on as is; this class does no null check.
     */
    public final File file;


    public MusicConverterFileCancelListener(MusicConverter activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        MusicConverter.handleCancel(activity, file, dialog);
    }
}

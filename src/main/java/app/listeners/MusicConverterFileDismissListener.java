/*
 * On dismissal, hands the activity, the File bound at construction and the dismissed dialog to the
 * static MusicConverter.handleDismiss. Each instance is tied to one file.
 */
package app.listeners;

import android.content.DialogInterface;

import com.renberen.mp3editor.activity.MusicConverter;

import java.io.File;

public final class MusicConverterFileDismissListener implements DialogInterface.OnDismissListener {
    public final MusicConverter activity;
    /**
     * Passed on as is; this class does no null check.
     */
    public final File file;


    public MusicConverterFileDismissListener(MusicConverter activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        MusicConverter.handleDismiss(activity, file, dialog);
    }
}

/*
 * When the dialog is cancelled, calls the static Id3Tagger.handleCancel with the activity, the
 * File fixed at construction and the cancelled dialog. Each instance serves one file.
 */
package app.listeners;

import android.content.DialogInterface;

import com.renberen.mp3editor.activity.Id3Tagger;

import java.io.File;

public final class Id3TaggerFileCancelListener implements DialogInterface.OnCancelListener {
    public final Id3Tagger activity;
    /**
     * Passed on as is; this class does no null check.
     */
    public final File file;


    public Id3TaggerFileCancelListener(Id3Tagger activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        Id3Tagger.handleCancel(activity, file, dialog);
    }
}

/*
 * On dialog dismissal, forwards the activity, the File bound at construction and the dismissed
 * dialog to the static Id3Tagger.handleDismiss. Each instance is tied to one file.
 */
package app.listeners;

import android.content.DialogInterface;

import com.renberen.mp3editor.activity.Id3Tagger;

import java.io.File;

public final class Id3TaggerFileDismissListener implements DialogInterface.OnDismissListener {
    public final Id3Tagger activity;
    /**
     * Passed on as is; this class does no null check.
     */
    public final File file;


    public Id3TaggerFileDismissListener(Id3Tagger activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Id3Tagger.handleDismiss(activity, file, dialog);
    }
}

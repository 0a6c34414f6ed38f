/*
 * Dismiss listener for one merger and one File set at construction. On each dismiss, the merger,
 * the file and the dialog reach MusicMerger.onDialogDismiss in that order.
 */
package app.listeners;

import android.content.DialogInterface;

import com.renberen.mp3editor.activity.MusicMerger;

import java.io.File;

public final class MusicMergerDismissListener implements DialogInterface.OnDismissListener {
    public final MusicMerger merger;
    public final File file;

    public MusicMergerDismissListener(MusicMerger merger, File file) {
        this.merger = merger;
        this.file = file;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        MusicMerger.onDialogDismiss(merger, file, dialog);
    }
}

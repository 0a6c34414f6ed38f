package app.listeners;

import android.content.DialogInterface;

import com.renberen.mp3editor.activity.MusicSplitter;

import java.io.File;

/**
 * Captures the two parts' File at construction and forwards them in that order on dismiss. Both
 * are File, so swapping them would still compile.
 */
public final class MusicSplitterDismissListener implements DialogInterface.OnDismissListener {
    public final MusicSplitter activity;
    public final File firstFile;
    public final File secondFile;

    public MusicSplitterDismissListener(MusicSplitter activity, File firstFile, File secondFile) {
        this.activity = activity;
        this.firstFile = firstFile;
        this.secondFile = secondFile;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        MusicSplitter.onDialogDismissed(activity, firstFile, secondFile, dialog);
    }
}

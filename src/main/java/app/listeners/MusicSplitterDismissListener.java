package app.listeners;

import android.content.DialogInterface;

import com.renberen.mp3editor.activity.MusicSplitter;

import java.io.File;

/**
 * Captures file and outputFile at construction and forwards them in that order on dismiss. Both
 * are File, so swapping them would still compile.
 */
public final class MusicSplitterDismissListener implements DialogInterface.OnDismissListener {
    public final MusicSplitter activity;
    public final File file;
    public final File outputFile;

    public MusicSplitterDismissListener(MusicSplitter activity, File file, File outputFile) {
        this.activity = activity;
        this.file = file;
        this.outputFile = outputFile;
    }

    @Override
    public final void onDismiss(DialogInterface di) {
        MusicSplitter.onDialogDismissed(activity, file, outputFile, di);
    }
}

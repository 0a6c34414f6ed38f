package app.listeners;

import android.content.DialogInterface;

import com.renberen.mp3editor.activity.MusicSplitter;

import java.io.File;

/**
 * Keeps source and output File fixed at construction and passes them in that order, with the
 * dialog, to handleCancel.
 */
public final class MusicSplitterFilesCancelListener implements DialogInterface.OnCancelListener {
    public final MusicSplitter activity;
    public final File sourceFile;
    public final File outputFile;


    public MusicSplitterFilesCancelListener(MusicSplitter activity, File sourceFile, File outputFile) {
        this.activity = activity;
        this.sourceFile = sourceFile;
        this.outputFile = outputFile;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        MusicSplitter.handleCancel(activity, sourceFile, outputFile, dialog);
    }
}

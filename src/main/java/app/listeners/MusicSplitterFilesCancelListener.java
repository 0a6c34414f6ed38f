package app.listeners;

import android.content.DialogInterface;

import com.renberen.mp3editor.activity.MusicSplitter;

import java.io.File;

/**
 * Keeps the two parts' File fixed at construction and passes them in that order, with the
 * dialog, to handleCancel.
 */
public final class MusicSplitterFilesCancelListener implements DialogInterface.OnCancelListener {
    public final MusicSplitter activity;
    public final File firstFile;
    public final File secondFile;


    public MusicSplitterFilesCancelListener(MusicSplitter activity, File firstFile, File secondFile) {
        this.activity = activity;
        this.firstFile = firstFile;
        this.secondFile = secondFile;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        MusicSplitter.handleCancel(activity, firstFile, secondFile, dialog);
    }
}

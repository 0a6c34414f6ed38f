/*
 * Dismiss listener pairing one cutter with one File chosen at construction. Each dismiss forwards
 * the cutter, the file and the dismissed dialog, in that order, to MusicCutter.onDialogDismiss.
 */
package app.listeners;

import android.content.DialogInterface;

import com.renberen.mp3editor.activity.MusicCutter;

import java.io.File;

public final class MusicCutterDismissListener implements DialogInterface.OnDismissListener {
    public final MusicCutter cutter;
    public final File file;

    public MusicCutterDismissListener(MusicCutter cutter, File file) {
        this.cutter = cutter;
        this.file = file;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        MusicCutter.onDialogDismiss(cutter, file, dialog);
    }
}

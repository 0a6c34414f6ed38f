/*
 * Passes the bound MusicReverse, its File and the dismissed dialog to MusicReverse.onDismissed.
 * Android also dismisses a dialog when it is cancelled, so this can follow a cancel callback.
 */
package app.listeners;

import android.content.DialogInterface;

import com.renberen.mp3editor.activity.MusicReverse;

import java.io.File;

public final class MusicReverseDismissListener implements DialogInterface.OnDismissListener {
    public final MusicReverse activity;
    public final File file;

    public MusicReverseDismissListener(MusicReverse activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        MusicReverse.onDismissed(activity, file, dialog);
    }
}

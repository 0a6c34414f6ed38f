/*
 * Dismiss listener holding one muter and one File from its constructor. Each dismiss sends both,
 * plus the dialog, to MusicMuter.onDialogDismiss, so every file needs its own listener.
 */
package app.listeners;

import android.content.DialogInterface;

import com.renberen.mp3editor.activity.MusicMuter;

import java.io.File;

public final class MusicMuterDismissListener implements DialogInterface.OnDismissListener {
    public final MusicMuter muter;
    public final File file;

    public MusicMuterDismissListener(MusicMuter muter, File file) {
        this.muter = muter;
        this.file = file;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        MusicMuter.onDialogDismiss(muter, file, dialog);
    }
}

/*
 * Remembers a MusicMuter activity and a File given at construction. When the dialog it is
 * registered on is cancelled, it hands both, plus that dialog, to MusicMuter.onCancelled.
 */
package app.listeners;

import android.content.DialogInterface;

import com.renberen.mp3editor.activity.MusicMuter;

import java.io.File;

public final class MusicMuterCancelListener implements DialogInterface.OnCancelListener {
    public final MusicMuter activity;
    public final File file;

    public MusicMuterCancelListener(MusicMuter activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        MusicMuter.onCancelled(activity, file, dialog);
    }
}

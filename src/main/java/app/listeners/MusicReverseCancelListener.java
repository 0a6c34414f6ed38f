/*
 * Remembers a MusicReverse activity and a File given at construction. When the dialog it is
 * registered on is cancelled, it hands both, plus that dialog, to MusicReverse.onCancelled.
 */
package app.listeners;

import android.content.DialogInterface;

import com.renberen.mp3editor.activity.MusicReverse;

import java.io.File;

public final class MusicReverseCancelListener implements DialogInterface.OnCancelListener {
    public final MusicReverse activity;
    public final File file;

    public MusicReverseCancelListener(MusicReverse activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        MusicReverse.onCancelled(activity, file, dialog);
    }
}

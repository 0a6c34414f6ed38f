/*
 * Remembers a MusicMerger activity and a File given at construction. When the dialog it is
 * registered on is cancelled, it hands both, plus that dialog, to MusicMerger.onCancelled.
 */
package app.listeners;

import android.content.DialogInterface;

import com.renberen.mp3editor.activity.MusicMerger;

import java.io.File;

public final class MusicMergerCancelListener implements DialogInterface.OnCancelListener {
    public final MusicMerger activity;
    public final File file;

    public MusicMergerCancelListener(MusicMerger activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        MusicMerger.onCancelled(activity, file, dialog);
    }
}

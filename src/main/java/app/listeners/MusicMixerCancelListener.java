/*
 * Whenever the dialog it is attached to is cancelled, this calls MusicMixer.onDialogCancelled with
 * the activity, the File fixed at construction and that dialog.
 */
package app.listeners;

import android.content.DialogInterface;

import com.renberen.mp3editor.activity.MusicMixer;

import java.io.File;

public final class MusicMixerCancelListener implements DialogInterface.OnCancelListener {
    public final MusicMixer activity;
    public final File file;

    public MusicMixerCancelListener(MusicMixer activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        MusicMixer.onDialogCancelled(activity, file, dialog);
    }
}

/*
 * On every dismissal, including the one Android performs after a cancel, this calls
 * MusicMixer.onDialogDismissed with the activity, the File fixed at construction and the dialog.
 */
package app.listeners;

import android.content.DialogInterface;

import com.renberen.mp3editor.activity.MusicMixer;

import java.io.File;

public final class MusicMixerDismissListener implements DialogInterface.OnDismissListener {
    public final MusicMixer activity;
    public final File file;

    public MusicMixerDismissListener(MusicMixer activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        MusicMixer.onDialogDismissed(activity, file, dialog);
    }
}

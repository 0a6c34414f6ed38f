/*
 * Whenever the dialog it is attached to is cancelled, for example through cancel(), this calls
 * MusicFade.forwardDiscardTemp with the activity, the File fixed at construction and that dialog.
 */
package app.listeners;

import android.content.DialogInterface;

import com.renberen.mp3editor.activity.MusicFade;

import java.io.File;

public final class MusicFadeCancelListener implements DialogInterface.OnCancelListener {
    public final MusicFade activity;
    public final File file;

    public MusicFadeCancelListener(MusicFade activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        MusicFade.forwardDiscardTemp(activity, file, dialog);
    }
}

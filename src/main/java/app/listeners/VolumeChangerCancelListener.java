/*
 * Whenever the dialog it is attached to is cancelled, this calls VolumeChanger.onDialogCancelled
 * with the activity, the File fixed at construction and that dialog. A plain dismiss() without a
 * cancel does not trigger it.
 */
package app.listeners;

import android.content.DialogInterface;

import com.renberen.mp3editor.activity.VolumeChanger;

import java.io.File;

public final class VolumeChangerCancelListener implements DialogInterface.OnCancelListener {
    public final VolumeChanger activity;
    public final File file;

    public VolumeChangerCancelListener(VolumeChanger activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        VolumeChanger.onDialogCancelled(activity, file, dialog);
    }
}

/*
 * Passes the Object[] from FileNameDialog's save callback to VolumeChanger.onSaveResult, unchanged
 * and uninspected, together with the captured activity.
 */
package app.listeners;

import app.ui.FileNameDialog;

import com.renberen.mp3editor.activity.VolumeChanger;

public final class VolumeChangerSaveCallback implements FileNameDialog.SaveCallback {
    public final VolumeChanger activity;

    public VolumeChangerSaveCallback(VolumeChanger activity) {
        this.activity = activity;
    }

    @Override
    public final void onSave(Object[] data) {
        VolumeChanger.onSaveResult(activity, data);
    }
}

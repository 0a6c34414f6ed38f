/*
 * Runs when the dialog it is registered on is first displayed. It hands the bound VolumeChanger
 * and that dialog to VolumeChanger.onShown.
 */
package app.listeners;

import android.content.DialogInterface;

import com.renberen.mp3editor.activity.VolumeChanger;

public final class VolumeChangerShowListener implements DialogInterface.OnShowListener {
    public final VolumeChanger activity;

    public VolumeChangerShowListener(VolumeChanger activity) {
        this.activity = activity;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        VolumeChanger.onShown(activity, dialog);
    }
}

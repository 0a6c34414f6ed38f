/*
 * Forwards preview clicks to the static VolumeChanger.onPreviewClick. It passes the activity
 * captured at construction and the view that was clicked.
 */
package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.VolumeChanger;

public final class VolumeChangerPreviewClickListener implements View.OnClickListener {
    public final VolumeChanger activity;

    public VolumeChangerPreviewClickListener(VolumeChanger activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        VolumeChanger.onPreviewClick(activity, view);
    }
}

/*
 * Forwards pick clicks to the static VolumeChanger.onPickClick. It passes the activity captured at
 * construction and the view that was clicked.
 */
package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.VolumeChanger;

public final class VolumeChangerPickClickListener implements View.OnClickListener {
    public final VolumeChanger activity;

    public VolumeChangerPickClickListener(VolumeChanger activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        VolumeChanger.onPickClick(activity, view);
    }
}

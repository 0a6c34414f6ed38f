/*
 * Binds one path string to each instance. Every click forwards the bound VolumeChanger, that path
 * and the clicked view to VolumeChanger.onPathClick.
 */
package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.VolumeChanger;

public final class VolumeChangerPathClickListener implements View.OnClickListener {
    public final VolumeChanger activity;
    public final String path;

    public VolumeChangerPathClickListener(VolumeChanger activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final void onClick(View view) {
        VolumeChanger.onPathClick(activity, path, view);
    }
}

/*
 * Binds one path string to each instance. Every click forwards the bound MusicMixer, that path and
 * the clicked view to MusicMixer.onPathButtonClick.
 */
package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.MusicMixer;

public final class MusicMixerPathClickListener implements View.OnClickListener {
    public final MusicMixer activity;
    public final String path;

    public MusicMixerPathClickListener(MusicMixer activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final void onClick(View view) {
        MusicMixer.onPathButtonClick(activity, path, view);
    }
}

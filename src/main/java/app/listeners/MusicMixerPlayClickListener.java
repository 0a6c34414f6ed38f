package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.MusicMixer;

/**
 * Forwards each click and its view to MusicMixer.onPlayClick for the captured activity.
 */
public final class MusicMixerPlayClickListener implements View.OnClickListener {
    public final MusicMixer activity;

    public MusicMixerPlayClickListener(MusicMixer activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MusicMixer.onPlayClick(activity, view);
    }
}

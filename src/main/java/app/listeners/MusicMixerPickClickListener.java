package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.MusicMixer;

/**
 * Forwards each click and its view to MusicMixer.onPickClick for the captured activity.
 */
public final class MusicMixerPickClickListener implements View.OnClickListener {
    public final MusicMixer activity;

    public MusicMixerPickClickListener(MusicMixer activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MusicMixer.onPickClick(activity, view);
    }
}

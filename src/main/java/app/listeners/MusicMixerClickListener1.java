package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.MusicMixer;

/**
 * Forwards each click and its view to MusicMixer.onButtonClicked1 for the captured activity.
 */
public final class MusicMixerClickListener1 implements View.OnClickListener {
    public final MusicMixer activity;

    public MusicMixerClickListener1(MusicMixer activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MusicMixer.onButtonClicked1(activity, view);
    }
}

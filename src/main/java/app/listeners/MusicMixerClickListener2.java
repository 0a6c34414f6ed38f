package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.MusicMixer;

/**
 * Forwards each click and its view to MusicMixer.onButtonClicked2 for the captured activity.
 */
public final class MusicMixerClickListener2 implements View.OnClickListener {
    public final MusicMixer activity;

    public MusicMixerClickListener2(MusicMixer activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MusicMixer.onButtonClicked2(activity, view);
    }
}

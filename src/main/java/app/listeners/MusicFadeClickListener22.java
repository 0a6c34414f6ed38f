package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.MusicFade;

/**
 * Forwards each click and its view to MusicFade.forwardStartFade for the captured activity.
 */
public final class MusicFadeClickListener22 implements View.OnClickListener {
    public final MusicFade activity;

    public MusicFadeClickListener22(MusicFade activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MusicFade.forwardStartFade(activity, view);
    }
}

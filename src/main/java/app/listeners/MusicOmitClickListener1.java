package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.MusicOmit;

/**
 * Forwards clicks to MusicOmit.onButtonClicked1. MusicOmitClickListener2 is the same except that
 * it targets onButtonClicked2.
 */
public final class MusicOmitClickListener1 implements View.OnClickListener {
    public final MusicOmit activity;

    public MusicOmitClickListener1(MusicOmit activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MusicOmit.onButtonClicked1(activity, view);
    }
}

package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.MusicOmit;

/**
 * Forwards clicks to MusicOmit.onButtonClicked1. MusicOmitPreviewClickListener is the same except
 * that it targets onButtonClicked2.
 */
public final class MusicOmitPickClickListener implements View.OnClickListener {
    public final MusicOmit activity;

    public MusicOmitPickClickListener(MusicOmit activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MusicOmit.onButtonClicked1(activity, view);
    }
}

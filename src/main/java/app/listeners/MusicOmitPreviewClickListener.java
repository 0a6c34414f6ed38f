package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.MusicOmit;

/**
 * Forwards clicks to MusicOmit.onButtonClicked2. It is otherwise the same as
 * MusicOmitPickClickListener.
 */
public final class MusicOmitPreviewClickListener implements View.OnClickListener {
    public final MusicOmit activity;

    public MusicOmitPreviewClickListener(MusicOmit activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MusicOmit.onButtonClicked2(activity, view);
    }
}

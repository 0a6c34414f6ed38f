package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.MusicOmit;

/**
 * The text is fixed at construction and goes with the clicked view to MusicOmit.onNameClicked on
 * every click.
 */
public final class MusicOmitNameClickListener implements View.OnClickListener {
    public final MusicOmit activity;
    public final String text;

    public MusicOmitNameClickListener(MusicOmit activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        MusicOmit.onNameClicked(activity, text, view);
    }
}

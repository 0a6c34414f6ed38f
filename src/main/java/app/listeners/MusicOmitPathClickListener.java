package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.MusicOmit;

/**
 * The text is fixed at construction and goes with the clicked view to MusicOmit.onPathClick on
 * every click.
 */
public final class MusicOmitPathClickListener implements View.OnClickListener {
    public final MusicOmit activity;
    public final String text;

    public MusicOmitPathClickListener(MusicOmit activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        MusicOmit.onPathClick(activity, text, view);
    }
}

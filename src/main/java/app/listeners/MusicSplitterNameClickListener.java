package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.MusicSplitter;

/**
 * The text is fixed at construction and goes with the clicked view to MusicSplitter.onNameClicked
 * on every click.
 */
public final class MusicSplitterNameClickListener implements View.OnClickListener {
    public final MusicSplitter activity;
    public final String text;

    public MusicSplitterNameClickListener(MusicSplitter activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        MusicSplitter.onNameClicked(activity, text, view);
    }
}

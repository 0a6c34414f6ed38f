package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.MusicSplitter;

/**
 * The text is fixed at construction and goes with the clicked view to MusicSplitter.onPathClick
 * on every click.
 */
public final class MusicSplitterPathClickListener implements View.OnClickListener {
    public final MusicSplitter activity;
    public final String text;

    public MusicSplitterPathClickListener(MusicSplitter activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        MusicSplitter.onPathClick(activity, text, view);
    }
}

package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.Id3Tagger;

/**
 * The text is fixed at construction and goes with the clicked view to Id3Tagger.onPathClick on
 * every click.
 */
public final class Id3TaggerPathClickListener implements View.OnClickListener {
    public final Id3Tagger activity;
    public final String text;

    public Id3TaggerPathClickListener(Id3Tagger activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        Id3Tagger.onPathClick(activity, text, view);
    }
}

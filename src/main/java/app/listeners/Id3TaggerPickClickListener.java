/*
 * Forwards each click to the static Id3Tagger.onButtonClicked, passing along the clicked view and
 * the activity fixed at construction.
 */
package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.Id3Tagger;

public final class Id3TaggerPickClickListener implements View.OnClickListener {
    public final Id3Tagger activity;

    public Id3TaggerPickClickListener(Id3Tagger activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Id3Tagger.onButtonClicked(activity, view);
    }
}

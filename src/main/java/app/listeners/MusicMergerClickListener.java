/*
 * Forwards each click and its view to the static MusicMerger.handleClick, along with the activity
 * captured at construction.
 */
package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.MusicMerger;

public final class MusicMergerClickListener implements View.OnClickListener {
    public final MusicMerger activity;


    public MusicMergerClickListener(MusicMerger activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MusicMerger.handleClick(activity, view);
    }
}

package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.MusicSelectorMulti;

/**
 * Forwards every click with the clicked view to the static MusicSelectorMulti.onDoneClick; only
 * the activity is kept.
 */
public final class MultiSelectorClickListener implements View.OnClickListener {
    public final MusicSelectorMulti activity;


    public MultiSelectorClickListener(MusicSelectorMulti activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MusicSelectorMulti.onDoneClick(activity, view);
    }
}

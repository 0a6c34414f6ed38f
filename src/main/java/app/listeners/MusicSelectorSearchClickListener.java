package app.listeners;

import android.view.View;

import listener.ItemClickListener;

import com.renberen.mp3editor.activity.MusicSelectorMulti;
import com.renberen.mp3editor.model.SoundDetail;

/**
 * Casts each item to SoundDetail, so any other item type throws ClassCastException; calls the
 * instance method onSearchResultClick.
 */
public final class MusicSelectorSearchClickListener implements ItemClickListener {
    public final MusicSelectorMulti activity;


    public MusicSelectorSearchClickListener(MusicSelectorMulti activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View view, Object item) {
        activity.onSearchResultClick(view, (SoundDetail) item);
    }
}

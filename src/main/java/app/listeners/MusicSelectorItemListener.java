package app.listeners;

import android.view.View;

import app.commands.ItemClickListener;

import com.renberen.mp3editor.activity.MusicSelectorMulti;
import com.renberen.mp3editor.model.SoundDetail;

/**
 * Casts each item to SoundDetail, so any other item type throws ClassCastException; calls the
 * instance method onSoundItem.
 */
public final class MusicSelectorItemListener implements ItemClickListener {
    public final MusicSelectorMulti activity;


    public MusicSelectorItemListener(MusicSelectorMulti activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View view, Object item) {
        activity.onSoundItem(view, (SoundDetail) item);
    }
}

package app.listeners;

import android.view.View;

import listener.ItemClickListener;

import com.renberen.mp3editor.activity.MusicSelectorMulti;
import com.renberen.mp3editor.model.SoundDetail;

/**
 * Casts each item to SoundDetail, throwing ClassCastException for any other type, then calls
 * static onPickedSoundClick.
 */
public final class MusicSelectorPickedClickListener implements ItemClickListener {
    public final MusicSelectorMulti activity;


    public MusicSelectorPickedClickListener(MusicSelectorMulti activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View view, Object item) {
        MusicSelectorMulti.onPickedSoundClick(activity, view, (SoundDetail) item);
    }
}

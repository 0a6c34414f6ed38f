/*
 * Long-click listener bound to one SoundDetail: onLongClick forwards the adapter, that sound and
 * the view to StudioMusicAdapter.dispatchLongClick, and its result tells Android whether the press
 * was consumed.
 */
package app.ui;

import android.view.View;

import com.renberen.mp3editor.model.SoundDetail;

public final class SoundLongClickListener implements View.OnLongClickListener {
    public final StudioMusicAdapter adapter;
    
    public final SoundDetail sound;

    public SoundLongClickListener(StudioMusicAdapter adapter, SoundDetail sound) {
        this.adapter = adapter;
        this.sound = sound;
    }

    @Override
    public final boolean onLongClick(View view) {
        return StudioMusicAdapter.dispatchLongClick(adapter, sound, view);
    }

}

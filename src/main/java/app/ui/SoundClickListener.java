/*
 * Click listener bound to one SoundDetail: onClick forwards the adapter, that sound and the
 * clicked view to StudioMusicAdapter.dispatchItemClick, so each row reports its own item.
 */
package app.ui;

import android.view.View;

import com.renberen.mp3editor.model.SoundDetail;

public final class SoundClickListener implements View.OnClickListener {
    public final StudioMusicAdapter adapter;
    
    public final SoundDetail sound;

    public SoundClickListener(StudioMusicAdapter adapter, SoundDetail sound) {
        this.adapter = adapter;
        this.sound = sound;
    }

    @Override
    public final void onClick(View view) {
        StudioMusicAdapter.dispatchItemClick(adapter, sound, view);
    }
}

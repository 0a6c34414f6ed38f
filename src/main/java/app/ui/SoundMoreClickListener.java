/*
 * Click listener bound to one SoundDetail that forwards the adapter, that sound and the clicked
 * view to StudioMusicAdapter.dispatchMoreClick, a path separate from the row click.
 */
package app.ui;

import android.view.View;

import com.renberen.mp3editor.model.SoundDetail;

public final class SoundMoreClickListener implements View.OnClickListener {
    public final StudioMusicAdapter adapter;
    
    public final SoundDetail sound;

    public SoundMoreClickListener(StudioMusicAdapter adapter, SoundDetail sound) {
        this.adapter = adapter;
        this.sound = sound;
    }

    @Override
    public final void onClick(View view) {
        StudioMusicAdapter.dispatchMoreClick(adapter, sound, view);
    }
}

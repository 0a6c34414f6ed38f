/*
 * Long-click listener bound to one sound. It passes the view and that sound to
 * DraggableSoundAdapter.dispatchLongClick and returns the result, which tells Android whether the
 * long click was consumed.
 */
package app.ui;

import android.view.View;

import com.renberen.mp3editor.model.SoundDetail;

public final class DraggableSoundLongClickListener implements View.OnLongClickListener {
    public final DraggableSoundAdapter adapter;
    public final SoundDetail detail;

    public DraggableSoundLongClickListener(DraggableSoundAdapter adapter, SoundDetail detail) {
        this.adapter = adapter;
        this.detail = detail;
    }

    @Override
    public final boolean onLongClick(View view) {
        return DraggableSoundAdapter.dispatchLongClick(adapter, detail, view);
    }
}

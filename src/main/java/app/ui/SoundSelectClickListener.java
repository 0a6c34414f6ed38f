/*
 * Click handler bound to one SoundDetail that passes each click, with the clicked view, to the
 * static DraggableSoundAdapter.dispatchClick for the adapter it holds.
 */
package app.ui;

import android.view.View;

import com.renberen.mp3editor.model.SoundDetail;

public final class SoundSelectClickListener implements View.OnClickListener {
    public final DraggableSoundAdapter adapter;
    public final SoundDetail detail;

    public SoundSelectClickListener(DraggableSoundAdapter adapter, SoundDetail detail) {
        this.adapter = adapter;
        this.detail = detail;
    }

    @Override
    public final void onClick(View view) {
        DraggableSoundAdapter.dispatchClick(this.adapter, this.detail, view);
    }
}

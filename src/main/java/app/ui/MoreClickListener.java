/*
 * Click listener for a row's more button. It forwards the click, together with the sound captured
 * at bind time, to DraggableSoundAdapter.dispatchMoreClick.
 */
package app.ui;

import android.view.View;

import com.renberen.mp3editor.model.SoundDetail;

public final class MoreClickListener implements View.OnClickListener {
    public final DraggableSoundAdapter adapter;
    public final SoundDetail detail;

    public MoreClickListener(DraggableSoundAdapter adapter, SoundDetail detail) {
        this.adapter = adapter;
        this.detail = detail;
    }

    @Override
    public final void onClick(View view) {
        DraggableSoundAdapter.dispatchMoreClick(adapter, detail, view);
    }
}

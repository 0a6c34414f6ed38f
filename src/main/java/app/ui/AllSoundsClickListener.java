/*
 * Row click listener created on each bind. It keeps the adapter and the bound item, so a tap
 * reports that exact item through AllSoundsAdapter.dispatchClick.
 */
package app.ui;

import android.view.View;

import com.renberen.mp3editor.model.SoundDetail;

public final class AllSoundsClickListener implements View.OnClickListener {
    public final AllSoundsAdapter adapter;
    public final SoundDetail item;

    public AllSoundsClickListener(AllSoundsAdapter adapter, SoundDetail item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        AllSoundsAdapter.dispatchClick(this.adapter, this.item, view);
    }
}

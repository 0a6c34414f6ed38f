/*
 * Row long-press listener that pairs the adapter with the bound item. Its return value, from
 * dispatchLongClick, tells Android whether the press was consumed, and is false when no listener
 * is set.
 */
package app.ui;

import android.view.View;

import com.renberen.mp3editor.model.SoundDetail;

public final class AllSoundsLongClickListener implements View.OnLongClickListener {
    public final AllSoundsAdapter adapter;
    public final SoundDetail item;

    public AllSoundsLongClickListener(AllSoundsAdapter adapter, SoundDetail item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View view) {
        return AllSoundsAdapter.dispatchLongClick(this.adapter, this.item, view);
    }
}

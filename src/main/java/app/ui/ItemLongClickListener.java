package app.ui;

import android.view.View;

import com.renberen.mp3editor.model.SoundDetail;

/**
 * Forwards a long press with the bound item. It returns false when no listener is set, so the
 * press is not consumed.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final SoundListAdapter2 adapter;
    public final SoundDetail item;

    public ItemLongClickListener(SoundListAdapter2 adapter, SoundDetail item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View view) {
        return SoundListAdapter2.dispatchLongClick(this.adapter, this.item, view);
    }
}

/*
 * Long-click listener that keeps an adapter and a bound sound. On a long click, it returns the
 * result of SoundListAdapter.dispatchLongClick for them and the view.
 */
package app.ui;

import android.view.View;

import com.renberen.mp3editor.model.SoundDetail;

public final class SoundListLongClickListener implements View.OnLongClickListener {
    public final SoundListAdapter adapter;
    public final SoundDetail detail;

    public SoundListLongClickListener(SoundListAdapter adapter, SoundDetail detail) {
        this.adapter = adapter;
        this.detail = detail;
    }

    @Override
    public final boolean onLongClick(View view) {
        return SoundListAdapter.dispatchLongClick(adapter, detail, view);
    }
}

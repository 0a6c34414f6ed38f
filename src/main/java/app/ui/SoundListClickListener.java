/*
 * Click listener that keeps an adapter and the sound a row was bound to. On a click, it passes
 * both, with the view, to SoundListAdapter.dispatchItemClick.
 */
package app.ui;

import android.view.View;

import com.renberen.mp3editor.model.SoundDetail;

public final class SoundListClickListener implements View.OnClickListener {
    public final SoundListAdapter adapter;
    public final SoundDetail detail;

    public SoundListClickListener(SoundListAdapter adapter, SoundDetail detail) {
        this.adapter = adapter;
        this.detail = detail;
    }

    @Override
    public final void onClick(View view) {
        SoundListAdapter.dispatchItemClick(adapter, detail, view);
    }
}

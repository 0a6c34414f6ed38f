/*
 * Long-click listener for a search result row. It hands the view and its captured sound to
 * SearchableSoundAdapter.dispatchLongClick and returns whether the long click was consumed.
 */
package app.ui;

import android.view.View;

import com.renberen.mp3editor.model.SoundDetail;

public final class SearchItemLongClickListener implements View.OnLongClickListener {
    public final SearchableSoundAdapter adapter;
    public final SoundDetail detail;

    public SearchItemLongClickListener(SearchableSoundAdapter adapter, SoundDetail detail) {
        this.adapter = adapter;
        this.detail = detail;
    }

    @Override
    public final boolean onLongClick(View view) {
        return SearchableSoundAdapter.dispatchLongClick(adapter, detail, view);
    }
}

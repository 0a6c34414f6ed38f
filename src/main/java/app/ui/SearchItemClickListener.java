/*
 * Click listener for a search result row. When pressed, it forwards the view and the sound it was
 * bound to to SearchableSoundAdapter.dispatchClick.
 */
package app.ui;

import android.view.View;

import com.renberen.mp3editor.model.SoundDetail;

public final class SearchItemClickListener implements View.OnClickListener {
    public final SearchableSoundAdapter adapter;
    public final SoundDetail detail;

    public SearchItemClickListener(SearchableSoundAdapter adapter, SoundDetail detail) {
        this.adapter = adapter;
        this.detail = detail;
    }

    @Override
    public final void onClick(View view) {
        SearchableSoundAdapter.dispatchClick(adapter, detail, view);
    }
}

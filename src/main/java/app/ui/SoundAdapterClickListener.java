/*
 * Click handler for one SoundAdapter row: holds the adapter and the row's SoundDetail and forwards
 * each click, with the clicked view, to SoundAdapter.dispatchClick.
 */
package app.ui;

import android.view.View;

import com.renberen.mp3editor.model.SoundDetail;

public final class SoundAdapterClickListener implements View.OnClickListener {
    public final SoundAdapter adapter;
    public final SoundDetail detail;

    public SoundAdapterClickListener(SoundAdapter adapter, SoundDetail detail) {
        this.adapter = adapter;
        this.detail = detail;
    }

    @Override
    public final void onClick(View view) {
        SoundAdapter.dispatchClick(this.adapter, this.detail, view);
    }
}

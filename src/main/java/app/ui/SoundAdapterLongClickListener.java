/*
 * Long-click handler for one SoundAdapter row; it forwards the press with its SoundDetail and the
 * view to SoundAdapter.dispatchLongClick and returns that result, which decides whether the press
 * is consumed.
 */
package app.ui;

import android.view.View;

import com.renberen.mp3editor.model.SoundDetail;

public final class SoundAdapterLongClickListener
        implements View.OnLongClickListener {
    public final SoundAdapter adapter;
    public final SoundDetail detail;

    public SoundAdapterLongClickListener(SoundAdapter adapter,
                                         SoundDetail detail) {
        this.adapter = adapter;
        this.detail = detail;
    }

    @Override
    public final boolean onLongClick(View view) {
        return SoundAdapter.dispatchLongClick(
                this.adapter,
                this.detail,
                view
        );
    }
}

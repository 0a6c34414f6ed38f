/*
 * Long-click handler for one VideoAdapter row; it forwards the press with its VideoDetail and the
 * view to VideoAdapter.dispatchLongClick, whose result decides whether the press is consumed.
 */
package app.ui;

import android.view.View;

import com.renberen.mp3editor.model.VideoDetail;

public final class VideoLongClickListener
        implements View.OnLongClickListener {
    public final VideoAdapter adapter;
    public final VideoDetail video;

    public VideoLongClickListener(VideoAdapter adapter,
                                  VideoDetail video) {
        this.adapter = adapter;
        this.video = video;
    }

    @Override
    public final boolean onLongClick(View view) {
        return VideoAdapter.dispatchLongClick(
                this.adapter,
                this.video,
                view
        );
    }
}

/*
 * Click handler for one VideoAdapter row: keeps the adapter and the row's VideoDetail and passes
 * each click, with the view, to VideoAdapter.dispatchClick.
 */
package app.ui;

import android.view.View;

import com.renberen.mp3editor.model.VideoDetail;

public final class VideoClickListener implements View.OnClickListener {
    public final VideoAdapter adapter;
    public final VideoDetail video;

    public VideoClickListener(VideoAdapter adapter, VideoDetail video) {
        this.adapter = adapter;
        this.video = video;
    }

    @Override
    public final void onClick(View view) {
        VideoAdapter.dispatchClick(this.adapter, this.video, view);
    }
}

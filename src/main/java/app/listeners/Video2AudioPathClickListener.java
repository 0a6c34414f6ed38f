package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.Video2Audio;

/**
 * Click listener bound to one path string, passed with the clicked view to
 * Video2Audio.onPathClick.
 */
public final class Video2AudioPathClickListener implements View.OnClickListener {
    public final Video2Audio converter;
    public final String path;

    public Video2AudioPathClickListener(Video2Audio converter, String path) {
        this.converter = converter;
        this.path = path;
    }

    @Override
    public final void onClick(View view) {
        Video2Audio.onPathClick(converter, path, view);
    }
}

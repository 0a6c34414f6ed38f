package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.Video2Audio;

/**
 * Click listener bound to one path string, passed with the clicked view to
 * Video2Audio.onPathViewClick.
 */
public final class Video2AudioPathClick implements View.OnClickListener {
    public final Video2Audio converter;
    public final String path;

    public Video2AudioPathClick(Video2Audio converter, String path) {
        this.converter = converter;
        this.path = path;
    }

    @Override
    public final void onClick(View view) {
        Video2Audio.onPathViewClick(converter, path, view);
    }
}

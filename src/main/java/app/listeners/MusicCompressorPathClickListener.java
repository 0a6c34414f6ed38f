/*
 * Binds one path string at construction. Each click then calls the static
 * MusicCompressor.onPathClick with the activity, that path and the clicked view.
 */
package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.MusicCompressor;

public final class MusicCompressorPathClickListener implements View.OnClickListener {
    public final MusicCompressor activity;
    /**
     * Fixed for the life of the listener, so a different path needs a new instance.
     */
    public final String path;


    public MusicCompressorPathClickListener(MusicCompressor activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final void onClick(View view) {
        MusicCompressor.onPathClick(activity, path, view);
    }
}

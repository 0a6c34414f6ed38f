package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.MusicCutter;

/**
 * Holds one path fixed at construction; every click passes it to MusicCutter.onPathViewClick.
 */
public final class MusicCutterNameClick implements View.OnClickListener {
    public final MusicCutter cutter;
    public final String path;

    public MusicCutterNameClick(MusicCutter cutter, String path) {
        this.cutter = cutter;
        this.path = path;
    }

    @Override
    public final void onClick(View view) {
        MusicCutter.onPathViewClick(cutter, path, view);
    }
}

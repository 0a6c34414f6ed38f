package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.MusicCutter;

/**
 * Holds one name fixed at construction; every click passes it to MusicCutter.onNameViewClick.
 */
public final class MusicCutterNameClick implements View.OnClickListener {
    public final MusicCutter cutter;
    public final String name;

    public MusicCutterNameClick(MusicCutter cutter, String name) {
        this.cutter = cutter;
        this.name = name;
    }

    @Override
    public final void onClick(View view) {
        MusicCutter.onNameViewClick(cutter, name, view);
    }
}

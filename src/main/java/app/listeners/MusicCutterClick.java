package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.MusicCutter;

/**
 * Click listener that forwards every click, with the cutter, to MusicCutter.onStartTimeClick.
 */
public final class MusicCutterClick implements View.OnClickListener {
    public final MusicCutter cutter;

    public MusicCutterClick(MusicCutter cutter) {
        this.cutter = cutter;
    }

    @Override
    public final void onClick(View view) {
        MusicCutter.onStartTimeClick(cutter, view);
    }
}

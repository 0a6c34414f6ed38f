package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.MusicCutter;

/**
 * Counterpart of MusicCutterClick; routes clicks to MusicCutter.onSecondViewClick instead.
 */
public final class MusicCutterClick2 implements View.OnClickListener {
    public final MusicCutter cutter;

    public MusicCutterClick2(MusicCutter cutter) {
        this.cutter = cutter;
    }

    @Override
    public final void onClick(View view) {
        MusicCutter.onSecondViewClick(cutter, view);
    }
}

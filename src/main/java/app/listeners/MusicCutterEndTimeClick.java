/*
 * Turns a view click into a static MusicCutter call carrying the cutter bound at construction and
 * the clicked view.
 */
package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.MusicCutter;

/**
 * Counterpart of MusicCutterClick; routes clicks to MusicCutter.onEndTimeClick instead.
 */
public final class MusicCutterEndTimeClick implements View.OnClickListener {
    public final MusicCutter cutter;

    public MusicCutterEndTimeClick(MusicCutter cutter) {
        this.cutter = cutter;
    }

    @Override
    public final void onClick(View view) {
        // The view is passed on unchanged and unchecked.
        MusicCutter.onEndTimeClick(cutter, view);
    }
}

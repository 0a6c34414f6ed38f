/*
 * Forwards clicks to MusicCutter.onPreviewClick. It passes the activity captured at construction
 * and the view that was clicked.
 */
package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.MusicCutter;

public final class MusicCutterPreviewClickListener implements View.OnClickListener {
    public final MusicCutter activity;

    public MusicCutterPreviewClickListener(MusicCutter activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MusicCutter.onPreviewClick(activity, view);
    }
}

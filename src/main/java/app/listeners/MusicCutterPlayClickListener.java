/*
 * Forwards clicks to the static MusicCutter.onPlayClick. It passes the bound activity and the view
 * that was clicked.
 */
package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.MusicCutter;

public final class MusicCutterPlayClickListener implements View.OnClickListener {
    public final MusicCutter activity;

    public MusicCutterPlayClickListener(MusicCutter activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MusicCutter.onPlayClick(activity, view);
    }
}

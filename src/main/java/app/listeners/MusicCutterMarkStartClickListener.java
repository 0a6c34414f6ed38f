/*
 * Forwards each click to MusicCutter.onMarkStartClick. It passes the MusicCutter bound at
 * construction together with the clicked view.
 */
package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.MusicCutter;

public final class MusicCutterMarkStartClickListener implements View.OnClickListener {
    public final MusicCutter activity;

    public MusicCutterMarkStartClickListener(MusicCutter activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MusicCutter.onMarkStartClick(activity, view);
    }
}

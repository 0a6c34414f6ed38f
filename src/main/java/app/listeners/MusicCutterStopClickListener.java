/*
 * Sends each click and its view to the static MusicCutter.handleStopClick, for the activity
 * captured at construction.
 */
package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.MusicCutter;

public final class MusicCutterStopClickListener implements View.OnClickListener {
    public final MusicCutter activity;


    public MusicCutterStopClickListener(MusicCutter activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MusicCutter.handleStopClick(activity, view);
    }
}

/*
 * Forwards each click and its view to the static MusicCutter.handleClick, along with the activity
 * captured at construction.
 */
package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.MusicCutter;

public final class MusicCutterClickListener implements View.OnClickListener {
    public final MusicCutter activity;


    public MusicCutterClickListener(MusicCutter activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MusicCutter.handleClick(activity, view);
    }
}

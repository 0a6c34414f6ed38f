/*
 * Forwards play clicks to the static Video2Audio.onPlayClick. It passes the activity captured at
 * construction and the view that was clicked.
 */
package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.Video2Audio;

public final class Video2AudioPlayClickListener implements View.OnClickListener {
    public final Video2Audio activity;

    public Video2AudioPlayClickListener(Video2Audio activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Video2Audio.onPlayClick(activity, view);
    }
}

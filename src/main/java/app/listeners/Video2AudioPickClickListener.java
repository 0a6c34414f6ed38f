package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.Video2Audio;

/**
 * Forwards the click and its view to onPickClick; nothing is stored per click.
 */
public final class Video2AudioPickClickListener implements View.OnClickListener {
    public final Video2Audio activity;

    public Video2AudioPickClickListener(Video2Audio activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Video2Audio.onPickClick(activity, view);
    }
}

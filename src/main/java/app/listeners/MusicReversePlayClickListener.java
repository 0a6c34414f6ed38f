/*
 * Forwards play clicks to the static MusicReverse.onPlayClick. It passes the activity captured at
 * construction and the view that was clicked.
 */
package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.MusicReverse;

public final class MusicReversePlayClickListener implements View.OnClickListener {
    public final MusicReverse activity;

    public MusicReversePlayClickListener(MusicReverse activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MusicReverse.onPlayClick(activity, view);
    }
}

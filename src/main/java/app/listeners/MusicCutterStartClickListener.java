package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.MusicCutter;

/**
 * Delegates the click with its view; the activity reference is kept while the listener is
 * attached.
 */
public final class MusicCutterStartClickListener implements View.OnClickListener {
    public final MusicCutter activity;

    public MusicCutterStartClickListener(MusicCutter activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MusicCutter.onStartClick(activity, view);
    }
}

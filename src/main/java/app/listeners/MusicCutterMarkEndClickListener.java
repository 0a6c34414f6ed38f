package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.MusicCutter;

/**
 * Passes the clicked view and the captured MusicCutter to onMarkEndClick, unchanged and without
 * null checks.
 */
public final class MusicCutterMarkEndClickListener implements View.OnClickListener {
    public final MusicCutter activity;

    public MusicCutterMarkEndClickListener(MusicCutter activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MusicCutter.onMarkEndClick(activity, view);
    }
}

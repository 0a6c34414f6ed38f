package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.MusicCutter;

/**
 * Passes the clicked view and the captured MusicCutter to onViewClicked, unchanged and without
 * null checks.
 */
public final class MusicCutterClickListener12 implements View.OnClickListener {
    public final MusicCutter activity;

    public MusicCutterClickListener12(MusicCutter activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MusicCutter.onViewClicked(activity, view);
    }
}

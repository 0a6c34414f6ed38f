/*
 * Forwards each click, with the activity captured at construction, to
 * MusicSplitter.onButtonClicked1. MusicSplitterPlayClickListener differs only in targeting
 * onButtonClicked2.
 */
package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.MusicSplitter;

public final class MusicSplitterPickClickListener implements View.OnClickListener {
    public final MusicSplitter activity;

    public MusicSplitterPickClickListener(MusicSplitter activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MusicSplitter.onButtonClicked1(activity, view);
    }
}

/*
 * Forwards each click, with the activity captured at construction, to
 * MusicSplitter.onButtonClicked2. MusicSplitterPickClickListener differs only in targeting
 * onButtonClicked1.
 */
package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.MusicSplitter;

public final class MusicSplitterPlayClickListener implements View.OnClickListener {
    public final MusicSplitter activity;

    public MusicSplitterPlayClickListener(MusicSplitter activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MusicSplitter.onButtonClicked2(activity, view);
    }
}

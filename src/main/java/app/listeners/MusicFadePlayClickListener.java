/*
 * Forwards each click, with the activity captured at construction, to MusicFade.forwardStartFade.
 * MusicFadePickClickListener has the same shape but calls forwardPickFile.
 */
package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.MusicFade;

public final class MusicFadePlayClickListener implements View.OnClickListener {
    public final MusicFade activity;

    public MusicFadePlayClickListener(MusicFade activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MusicFade.forwardStartFade(activity, view);
    }
}

/*
 * Forwards each click, with the activity captured at construction, to MusicFade.forwardPickFile.
 * MusicFadePlayClickListener has the same shape but calls forwardStartFade.
 */
package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.MusicFade;

public final class MusicFadePickClickListener implements View.OnClickListener {
    public final MusicFade activity;

    public MusicFadePickClickListener(MusicFade activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MusicFade.forwardPickFile(activity, view);
    }
}

/*
 * Adapts Android's View.OnClickListener to a static MusicMuter handler, which takes the activity
 * as an explicit argument on each call.
 */
package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.MusicMuter;

/**
 * Sends each click, with the muter, to MusicMuter.onFirstViewClick.
 */
public final class MusicMuterPickClickListener implements View.OnClickListener {
    /**
     * Final, so one listener always serves the muter it was built with.
     */
    public final MusicMuter muter;

    public MusicMuterPickClickListener(MusicMuter muter) {
        this.muter = muter;
    }

    @Override
    public final void onClick(View view) {
        MusicMuter.onFirstViewClick(muter, view);
    }
}

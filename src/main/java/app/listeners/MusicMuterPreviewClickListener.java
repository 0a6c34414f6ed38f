/*
 * Adapts View.OnClickListener to a static MusicMuter handler, storing the muter because that
 * handler receives it as an explicit argument.
 */
package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.MusicMuter;

/**
 * Like MusicMuterPickClickListener, but clicks route to MusicMuter.onSecondViewClick.
 */
public final class MusicMuterPreviewClickListener implements View.OnClickListener {
    public final MusicMuter muter;

    public MusicMuterPreviewClickListener(MusicMuter muter) {
        this.muter = muter;
    }

    @Override
    public final void onClick(View view) {
        // The view is not inspected here, only passed along.
        MusicMuter.onSecondViewClick(muter, view);
    }
}

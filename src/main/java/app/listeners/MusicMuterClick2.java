package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.MusicMuter;

/**
 * Like MusicMuterClick, but clicks route to MusicMuter.onSecondViewClick.
 */
public final class MusicMuterClick2 implements View.OnClickListener {
    public final MusicMuter muter;

    public MusicMuterClick2(MusicMuter muter) {
        this.muter = muter;
    }

    @Override
    public final void onClick(View view) {
        MusicMuter.onSecondViewClick(muter, view);
    }
}

package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.MusicMuter;

/**
 * Holds one name from construction; every click passes it to MusicMuter.onPathClick.
 */
public final class MusicMuterPathClickListener implements View.OnClickListener {
    public final MusicMuter muter;
    public final String name;

    public MusicMuterPathClickListener(MusicMuter muter, String name) {
        this.muter = muter;
        this.name = name;
    }

    @Override
    public final void onClick(View view) {
        MusicMuter.onPathClick(muter, name, view);
    }
}

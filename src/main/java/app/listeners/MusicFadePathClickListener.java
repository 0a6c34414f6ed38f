package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.MusicFade;

/**
 * Binds one path per instance; each click forwards that path and the view to
 * forwardRequestOpenSavedFile.
 */
public final class MusicFadePathClickListener implements View.OnClickListener {
    public final MusicFade activity;
    public final String path;

    public MusicFadePathClickListener(MusicFade activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final void onClick(View view) {
        MusicFade.forwardRequestOpenSavedFile(activity, path, view);
    }
}

package app.listeners;

import android.content.DialogInterface;

import com.renberen.mp3editor.activity.MusicFade;

/**
 * Runs each time the dialog is shown and hands that dialog to MusicFade.forwardSaveProgressShown.
 */
public final class MusicFadeShowListener implements DialogInterface.OnShowListener {
    public final MusicFade activity;

    public MusicFadeShowListener(MusicFade activity) {
        this.activity = activity;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        MusicFade.forwardSaveProgressShown(activity, dialog);
    }
}

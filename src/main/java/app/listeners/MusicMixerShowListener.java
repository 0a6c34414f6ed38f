/*
 * Runs each time the dialog it is registered on is shown, and hands that dialog, with the captured
 * activity, to MusicMixer.onDialogShown.
 */
package app.listeners;

import android.content.DialogInterface;

import com.renberen.mp3editor.activity.MusicMixer;

public final class MusicMixerShowListener implements DialogInterface.OnShowListener {
    public final MusicMixer activity;

    public MusicMixerShowListener(MusicMixer activity) {
        this.activity = activity;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        MusicMixer.onDialogShown(activity, dialog);
    }
}

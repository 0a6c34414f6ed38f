/*
 * Passes the Object[] from FileNameDialog's save callback to MusicMixer.onSaveResult, unchanged
 * and uninspected, with the captured activity.
 */
package app.listeners;

import app.ui.FileNameDialog;

import com.renberen.mp3editor.activity.MusicMixer;

public final class MusicMixerResultListener implements FileNameDialog.SaveCallback {
    public final MusicMixer activity;

    public MusicMixerResultListener(MusicMixer activity) {
        this.activity = activity;
    }

    @Override
    public final void onSave(Object[] data) {
        MusicMixer.onSaveResult(activity, data);
    }
}

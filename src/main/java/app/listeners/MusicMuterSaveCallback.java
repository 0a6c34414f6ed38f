/*
 * Receives the value array from a FileNameDialog save. It passes the array untouched, with the
 * bound MusicMuter, to MusicMuter.onSaveResult.
 */
package app.listeners;

import com.renberen.mp3editor.activity.MusicMuter;

import app.ui.FileNameDialog;

public final class MusicMuterSaveCallback implements FileNameDialog.SaveCallback {
    public final MusicMuter activity;

    public MusicMuterSaveCallback(MusicMuter activity) {
        this.activity = activity;
    }

    @Override
    public final void onSave(Object[] values) {
        MusicMuter.onSaveResult(activity, values);
    }
}

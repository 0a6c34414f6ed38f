/*
 * Passes the Object array from a FileNameDialog save straight to MusicReverse.onSaveResult. The
 * bound activity goes along with the array.
 */
package app.listeners;

import com.renberen.mp3editor.activity.MusicReverse;

import app.ui.FileNameDialog;

public final class MusicReverseSaveCallback implements FileNameDialog.SaveCallback {
    public final MusicReverse activity;

    public MusicReverseSaveCallback(MusicReverse activity) {
        this.activity = activity;
    }

    @Override
    public final void onSave(Object[] values) {
        MusicReverse.onSaveResult(activity, values);
    }
}

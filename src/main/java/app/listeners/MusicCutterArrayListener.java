/*
 * Receives the Object[] values from a FileNameDialog save and passes them untouched, with the
 * captured activity, to the static MusicCutter.handleSave.
 */
package app.listeners;

import app.ui.FileNameDialog;

import com.renberen.mp3editor.activity.MusicCutter;

public final class MusicCutterArrayListener implements FileNameDialog.SaveCallback {
    public final MusicCutter activity;


    public MusicCutterArrayListener(MusicCutter activity) {
        this.activity = activity;
    }

    @Override
    public final void onSave(Object[] values) {
        MusicCutter.handleSave(activity, values);
    }
}

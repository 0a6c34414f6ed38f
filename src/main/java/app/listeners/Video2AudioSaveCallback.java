/*
 * Receives the value array from a FileNameDialog save. It passes the array untouched, with the
 * bound activity, to Video2Audio.onSaveResult.
 */
package app.listeners;

import com.renberen.mp3editor.activity.Video2Audio;

import app.ui.FileNameDialog;

public final class Video2AudioSaveCallback implements FileNameDialog.SaveCallback {
    public final Video2Audio activity;

    public Video2AudioSaveCallback(Video2Audio activity) {
        this.activity = activity;
    }

    @Override
    public final void onSave(Object[] values) {
        Video2Audio.onSaveResult(activity, values);
    }
}

/*
 * Runs each time the dialog it is registered on is shown, and passes that dialog, together with
 * the activity captured at construction, to MusicSplitter.onDialogShown.
 */
package app.listeners;

import android.content.DialogInterface;

import com.renberen.mp3editor.activity.MusicSplitter;

public final class MusicSplitterShowListener implements DialogInterface.OnShowListener {
    public final MusicSplitter activity;

    public MusicSplitterShowListener(MusicSplitter activity) {
        this.activity = activity;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        MusicSplitter.onDialogShown(activity, dialog);
    }
}

/*
 * Runs when the dialog it is registered on is dismissed, and passes that dialog, together with the
 * activity captured at construction, to MusicCutter.onDialogDismissed.
 */
package app.listeners;

import android.content.DialogInterface;

import com.renberen.mp3editor.activity.MusicCutter;

public final class MusicCutterLoadDismissListener implements DialogInterface.OnDismissListener {
    public final MusicCutter activity;

    public MusicCutterLoadDismissListener(MusicCutter activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        MusicCutter.onDialogDismissed(activity, dialog);
    }
}

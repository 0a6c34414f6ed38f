/*
 * Runs each time the dialog it is registered on is shown, and passes that dialog, plus the
 * captured activity, to MusicConverter.onDialogShown.
 */
package app.listeners;

import android.content.DialogInterface;

import com.renberen.mp3editor.activity.MusicConverter;

public final class MusicConverterShowListener implements DialogInterface.OnShowListener {
    public final MusicConverter activity;

    public MusicConverterShowListener(MusicConverter activity) {
        this.activity = activity;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        MusicConverter.onDialogShown(activity, dialog);
    }
}

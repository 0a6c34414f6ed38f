/*
 * When a dialog is shown, hands it with the captured activity to the static MusicOmit.handleShow.
 * No other state is held.
 */
package app.listeners;

import android.content.DialogInterface;

import com.renberen.mp3editor.activity.MusicOmit;

public final class MusicOmitShowListener implements DialogInterface.OnShowListener {
    public final MusicOmit activity;


    public MusicOmitShowListener(MusicOmit activity) {
        this.activity = activity;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        MusicOmit.handleShow(activity, dialog);
    }
}

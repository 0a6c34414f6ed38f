/*
 * When a dialog is shown, passes it with the activity captured at construction to the static
 * SpeedChanger.handleShow. No other state is held.
 */
package app.listeners;

import android.content.DialogInterface;

import com.renberen.mp3editor.activity.SpeedChanger;

public final class SpeedChangerShowListener implements DialogInterface.OnShowListener {
    public final SpeedChanger activity;


    public SpeedChangerShowListener(SpeedChanger activity) {
        this.activity = activity;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        SpeedChanger.handleShow(activity, dialog);
    }
}

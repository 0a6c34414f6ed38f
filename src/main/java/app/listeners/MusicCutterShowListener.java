/*
 * When a dialog is shown, passes it with the captured activity to the static
 * MusicCutter.handleShow. No other state is held.
 */
package app.listeners;

import android.content.DialogInterface;

import com.renberen.mp3editor.activity.MusicCutter;

public final class MusicCutterShowListener implements DialogInterface.OnShowListener {
    public final MusicCutter activity;


    public MusicCutterShowListener(MusicCutter activity) {
        this.activity = activity;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        MusicCutter.handleShow(activity, dialog);
    }
}

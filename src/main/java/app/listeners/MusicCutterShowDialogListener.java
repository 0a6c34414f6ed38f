package app.listeners;

import android.content.DialogInterface;

import com.renberen.mp3editor.activity.MusicCutter;

/**
 * Routes to handleDialogShow, not handleShow as MusicCutterShowListener does; the two are not
 * interchangeable.
 */
public final class MusicCutterShowDialogListener implements DialogInterface.OnShowListener {
    public final MusicCutter activity;


    public MusicCutterShowDialogListener(MusicCutter activity) {
        this.activity = activity;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        MusicCutter.handleDialogShow(activity, dialog);
    }
}

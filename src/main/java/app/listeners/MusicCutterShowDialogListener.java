package app.listeners;

import android.content.DialogInterface;

import com.renberen.mp3editor.activity.MusicCutter;

/**
 * Routes the load dialog's show to handleDialogShow; MusicCutterShowListener routes the save
 * dialog's to handleShow, which does the same.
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

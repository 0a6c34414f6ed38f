package app.listeners;

import android.content.DialogInterface;

import com.renberen.mp3editor.activity.MusicCutter;

/**
 * On dismiss, forwards only the dialog to MusicCutter.onDialogDismissed. Unlike the other dismiss
 * listeners here, it captures no file.
 */
public final class MusicCutterDismissListener2 implements DialogInterface.OnDismissListener {
    public final MusicCutter activity;

    public MusicCutterDismissListener2(MusicCutter activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface di) {
        MusicCutter.onDialogDismissed(activity, di);
    }
}

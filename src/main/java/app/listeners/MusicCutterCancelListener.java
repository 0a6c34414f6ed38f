/*
 * On dialog cancellation, passes the bound MusicCutter and the cancelled dialog to
 * MusicCutter.onCancelled. Unlike the compressor and merger cancel listeners, it carries no file.
 */
package app.listeners;

import android.content.DialogInterface;

import com.renberen.mp3editor.activity.MusicCutter;

public final class MusicCutterCancelListener implements DialogInterface.OnCancelListener {
    public final MusicCutter activity;

    public MusicCutterCancelListener(MusicCutter activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        MusicCutter.onCancelled(activity, dialog);
    }
}

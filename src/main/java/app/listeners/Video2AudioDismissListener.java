/*
 * Passes the bound Video2Audio, its File and the dismissed dialog to Video2Audio.onDismissed.
 * Android also dismisses a dialog when it is cancelled, so this can follow a cancel callback.
 */
package app.listeners;

import android.content.DialogInterface;

import com.renberen.mp3editor.activity.Video2Audio;

import java.io.File;

public final class Video2AudioDismissListener implements DialogInterface.OnDismissListener {
    public final Video2Audio activity;
    public final File file;

    public Video2AudioDismissListener(Video2Audio activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Video2Audio.onDismissed(activity, file, dialog);
    }
}

/*
 * Remembers a Video2Audio activity and a File given at construction. When the dialog it is
 * registered on is cancelled, it hands both, plus that dialog, to Video2Audio.onCancelled.
 */
package app.listeners;

import android.content.DialogInterface;

import com.renberen.mp3editor.activity.Video2Audio;

import java.io.File;

public final class Video2AudioCancelListener implements DialogInterface.OnCancelListener {
    public final Video2Audio activity;
    public final File file;

    public Video2AudioCancelListener(Video2Audio activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        Video2Audio.onCancelled(activity, file, dialog);
    }
}

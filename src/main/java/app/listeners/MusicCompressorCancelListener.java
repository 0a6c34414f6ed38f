/*
 * Remembers a MusicCompressor activity and a File given at construction. When the dialog it is
 * registered on is cancelled, it hands both, plus that dialog, to MusicCompressor.onCancelled.
 */
package app.listeners;

import android.content.DialogInterface;

import com.renberen.mp3editor.activity.MusicCompressor;

import java.io.File;

public final class MusicCompressorCancelListener implements DialogInterface.OnCancelListener {
    public final MusicCompressor activity;
    public final File file;

    public MusicCompressorCancelListener(MusicCompressor activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        MusicCompressor.onCancelled(activity, file, dialog);
    }
}

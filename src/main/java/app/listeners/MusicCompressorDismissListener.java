/*
 * Dismiss listener holding one compressor and one File fixed at construction. Every dismiss passes
 * both, with the dismissed dialog, to MusicCompressor.onDialogDismiss, so another file needs a new
 * instance.
 */
package app.listeners;

import android.content.DialogInterface;

import com.renberen.mp3editor.activity.MusicCompressor;

import java.io.File;

public final class MusicCompressorDismissListener implements DialogInterface.OnDismissListener {
    public final MusicCompressor compressor;
    public final File file;

    public MusicCompressorDismissListener(MusicCompressor compressor, File file) {
        this.compressor = compressor;
        this.file = file;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        MusicCompressor.onDialogDismiss(compressor, file, dialog);
    }
}

/*
 * Show listener bound to one compressor. Each time a dialog it is attached to appears, that dialog
 * and the compressor are handed to MusicCompressor.onDialogShow.
 */
package app.listeners;

import android.content.DialogInterface;

import com.renberen.mp3editor.activity.MusicCompressor;

public final class MusicCompressorShowListener implements DialogInterface.OnShowListener {
    public final MusicCompressor compressor;

    public MusicCompressorShowListener(MusicCompressor compressor) {
        this.compressor = compressor;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        MusicCompressor.onDialogShow(compressor, dialog);
    }
}

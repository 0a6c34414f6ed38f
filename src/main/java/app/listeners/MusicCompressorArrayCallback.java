package app.listeners;

import app.ui.FileNameDialog;

import com.renberen.mp3editor.activity.MusicCompressor;

/**
 * Passes the save dialog's values array straight to MusicCompressor.onSaveResult; nothing is
 * checked here.
 */
public final class MusicCompressorArrayCallback implements FileNameDialog.SaveCallback {
    public final MusicCompressor compressor;

    public MusicCompressorArrayCallback(MusicCompressor compressor) {
        this.compressor = compressor;
    }

    @Override
    public final void onSave(Object[] values) {
        MusicCompressor.onSaveResult(compressor, values);
    }
}

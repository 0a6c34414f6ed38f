/*
 * FileNameDialog save callback for one compressor. The values array reaches
 * MusicCompressor.onSaveResult as the same reference, with no length or element check here.
 */
package app.listeners;

import app.ui.FileNameDialog;

import com.renberen.mp3editor.activity.MusicCompressor;

public final class MusicCompressorSaveCallback implements FileNameDialog.SaveCallback {
    public final MusicCompressor compressor;

    public MusicCompressorSaveCallback(MusicCompressor compressor) {
        this.compressor = compressor;
    }

    @Override
    public final void onSave(Object[] values) {
        MusicCompressor.onSaveResult(compressor, values);
    }
}

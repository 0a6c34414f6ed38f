package app.listeners;

import app.ui.FileNameDialog;

import com.renberen.mp3editor.activity.MusicConverter;

/**
 * Passes the file-name dialog's Object[] through unchanged; MusicConverter.onSaveResult decides
 * what its entries mean.
 */
public final class MusicConverterSaveCallback implements FileNameDialog.SaveCallback {
    public final MusicConverter activity;


    public MusicConverterSaveCallback(MusicConverter activity) {
        this.activity = activity;
    }

    @Override
    public final void onSave(Object[] values) {
        MusicConverter.onSaveResult(activity, values);
    }
}

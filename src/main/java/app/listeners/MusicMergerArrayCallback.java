/*
 * Save callback for one merger. The values array from FileNameDialog is forwarded untouched to
 * MusicMerger.onSaveResult, with no length or type check here.
 */
package app.listeners;

import app.ui.FileNameDialog;

import com.renberen.mp3editor.activity.MusicMerger;

public final class MusicMergerArrayCallback implements FileNameDialog.SaveCallback {
    public final MusicMerger merger;

    public MusicMergerArrayCallback(MusicMerger merger) {
        this.merger = merger;
    }

    @Override
    public final void onSave(Object[] values) {
        MusicMerger.onSaveResult(merger, values);
    }
}

package app.listeners;

import app.ui.RenameDialog;

import com.renberen.mp3editor.activity.MusicSplitter;
import com.renberen.mp3editor.model.SoundDetail;

/**
 * Passes the old SoundDetail first and the new one second. Both have the same type, so swapping
 * them would still compile.
 */
public final class MusicSplitterRenameCallback implements RenameDialog.RenameCallback {
    public final MusicSplitter activity;

    public MusicSplitterRenameCallback(MusicSplitter activity) {
        this.activity = activity;
    }

    @Override
    public final void onRenamed(SoundDetail oldFile, SoundDetail newFile) {
        MusicSplitter.onRenamed(activity, oldFile, newFile);
    }
}

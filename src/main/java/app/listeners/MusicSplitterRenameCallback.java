package app.listeners;

import app.ui.RenameDialog;

import com.renberen.mp3editor.activity.MusicSplitter;
import com.renberen.mp3editor.model.SoundDetail;

/**
 * Passes the SoundDetail of the part before the split point first and of the part after it second.
 * Both have the same type, so swapping them would still compile.
 */
public final class MusicSplitterRenameCallback implements RenameDialog.RenameCallback {
    public final MusicSplitter activity;

    public MusicSplitterRenameCallback(MusicSplitter activity) {
        this.activity = activity;
    }

    @Override
    public final void onRenamed(SoundDetail first, SoundDetail second) {
        MusicSplitter.onRenamed(activity, first, second);
    }
}

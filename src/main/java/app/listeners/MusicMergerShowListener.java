/*
 * Show listener for one merger. Whenever an attached dialog is shown, MusicMerger.onDialogShow
 * receives the merger and that dialog, and this class keeps no other state.
 */
package app.listeners;

import android.content.DialogInterface;

import com.renberen.mp3editor.activity.MusicMerger;

public final class MusicMergerShowListener implements DialogInterface.OnShowListener {
    public final MusicMerger merger;

    public MusicMergerShowListener(MusicMerger merger) {
        this.merger = merger;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        MusicMerger.onDialogShow(merger, dialog);
    }
}

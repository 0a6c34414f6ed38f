/*
 * Dialog button listener holding one merger and the ActionMode given when it was built. Each click
 * forwards both, plus the dialog and its which code, to MusicMerger.onDialogClick.
 */
package app.listeners;

import android.content.DialogInterface;

import androidx.appcompat.view.ActionMode;

import com.renberen.mp3editor.activity.MusicMerger;

public final class MusicMergerDialogClick implements DialogInterface.OnClickListener {
    public final MusicMerger merger;
    public final ActionMode mode;

    public MusicMergerDialogClick(MusicMerger merger, ActionMode mode) {
        this.merger = merger;
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MusicMerger.onDialogClick(merger, mode, dialog, which);
    }
}

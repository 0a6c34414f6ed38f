/*
 * Positive-button listener of the single-sound delete confirmation built in confirmDelete: a click
 * passes the bound sound, the dialog and the button index to MyStudioFragment.runSingleDelete.
 */
package app.pages;

import android.content.DialogInterface;

import com.renberen.mp3editor.model.SoundDetail;

public final class SingleDeleteClickListener implements DialogInterface.OnClickListener {
    public final MyStudioFragment owner;
    public final SoundDetail detail;

    public SingleDeleteClickListener(MyStudioFragment owner, SoundDetail detail) {
        this.owner = owner;
        this.detail = detail;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MyStudioFragment.runSingleDelete(owner, detail, dialog, which);
    }
}

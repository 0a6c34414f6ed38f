/*
 * Positive-button listener of the batch delete confirmation: a click passes the fragment, the
 * bound list, the dialog and the button index to MyStudioFragment.runBatchDelete.
 */
package app.pages;

import android.content.DialogInterface;

import java.util.List;

public final class BatchDeleteClickListener implements DialogInterface.OnClickListener {
    public final MyStudioFragment owner;
    public final List details;

    public BatchDeleteClickListener(MyStudioFragment owner, List details) {
        this.owner = owner;
        this.details = details;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MyStudioFragment.runBatchDelete(owner, details, dialog, which);
    }
}

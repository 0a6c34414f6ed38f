package app.ui;

import android.content.DialogInterface;

/**
 * Holds no state. One shared INSTANCE forwards every click to RenameDialog.onCancelClicked.
 */
public final class DeleteConfirmListener implements android.content.DialogInterface.OnClickListener {

    public static final DeleteConfirmListener INSTANCE = new DeleteConfirmListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        RenameDialog.onCancelClicked(dialog, which);
    }

}

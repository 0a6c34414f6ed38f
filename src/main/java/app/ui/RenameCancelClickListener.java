/*
 * Stateless dialog listener shared through INSTANCE; it passes the dialog and the button id to
 * RenameDialog.onCancelClicked.
 */
package app.ui;

import android.content.DialogInterface;

public final class RenameCancelClickListener implements android.content.DialogInterface.OnClickListener {

    public static final RenameCancelClickListener INSTANCE = new RenameCancelClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        RenameDialog.onCancelClicked(dialog, which);
    }

}

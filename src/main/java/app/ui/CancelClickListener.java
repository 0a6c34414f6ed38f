/*
 * A stateless dialog button listener, shared through the single INSTANCE field. Its onClick passes
 * the dialog and the button index straight through.
 */
package app.ui;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    public static final CancelClickListener INSTANCE = new CancelClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Every click is handed to FileNameDialog.cancelDialog.
        FileNameDialog.cancelDialog(dialogInterface, i);
    }
}

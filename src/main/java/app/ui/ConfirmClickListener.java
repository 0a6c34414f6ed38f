/*
 * Forwards a dialog button click to TimePickerDialog.onConfirm, passing the stored dialog, the
 * clicked DialogInterface and the button index unchanged.
 */
package app.ui;

import android.content.DialogInterface;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {

    public final TimePickerDialog dialog;

    public ConfirmClickListener(final TimePickerDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        TimePickerDialog.onConfirm(this.dialog, dialogInterface, which);
    }
}

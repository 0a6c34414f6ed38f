package app.ui;

import android.content.DialogInterface;

/**
 * Holds no state, so one shared instance serves every dialog. Clicks go to
 * TimePickerDialog.cancelDialog.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {

    public static final DismissClickListener instance;

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        TimePickerDialog.cancelDialog(dialogInterface, which);
    }

    static {
        instance = new DismissClickListener();
    }
}

/*
 * Routes a dialog button press to MainActivity.onDialogClick. It supplies the bound activity, the
 * dialog, and the which value Android reports for the pressed button.
 */
package app.listeners;

import android.content.DialogInterface;

import com.renberen.mp3editor.activity.MainActivity;

public final class MainActivityDialogClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public MainActivityDialogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity.onDialogClick(activity, dialog, which);
    }
}

/*
 * Dismiss listener holding one changer and one File fixed when it is built. Every dismiss passes
 * them and the dialog to PitchChanger.invokeDiscardTempOnDismiss, so each file needs its own
 * listener.
 */
package app.listeners;

import android.content.DialogInterface;

import com.renberen.mp3editor.activity.PitchChanger;

import java.io.File;

public final class PitchChangerDismissListener implements DialogInterface.OnDismissListener {
    public final PitchChanger changer;
    public final File file;

    public PitchChangerDismissListener(PitchChanger changer, File file) {
        this.changer = changer;
        this.file = file;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        PitchChanger.invokeDiscardTempOnDismiss(changer, file, dialog);
    }
}

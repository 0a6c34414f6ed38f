/*
 * Remembers a PitchChanger activity and a File given at construction. When the dialog it is
 * registered on is cancelled, it hands the activity, the file and the dialog to
 * PitchChanger.invokeDiscardTempFile.
 */
package app.listeners;

import android.content.DialogInterface;

import com.renberen.mp3editor.activity.PitchChanger;

import java.io.File;

public final class PitchChangerCancelListener implements DialogInterface.OnCancelListener {
    public final PitchChanger activity;
    public final File file;

    public PitchChangerCancelListener(PitchChanger activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        PitchChanger.invokeDiscardTempFile(activity, file, dialog);
    }
}

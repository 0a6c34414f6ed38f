/*
 * On every dismissal this calls MusicFade.forwardDeleteIfScoped with the activity, the File fixed
 * at construction and the dialog. Android also dismisses a cancelled dialog, so it runs after a
 * cancel too.
 */
package app.listeners;

import android.content.DialogInterface;

import com.renberen.mp3editor.activity.MusicFade;

import java.io.File;

public final class MusicFadeDismissListener implements DialogInterface.OnDismissListener {
    public final MusicFade activity;
    public final File file;

    public MusicFadeDismissListener(MusicFade activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        MusicFade.forwardDeleteIfScoped(activity, file, dialog);
    }
}

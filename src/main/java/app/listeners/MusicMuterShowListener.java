/*
 * Show listener for one muter. Each show event forwards the muter and the shown dialog to
 * MusicMuter.onDialogShow, with no other work.
 */
package app.listeners;

import android.content.DialogInterface;

import com.renberen.mp3editor.activity.MusicMuter;

public final class MusicMuterShowListener implements DialogInterface.OnShowListener {
    public final MusicMuter muter;

    public MusicMuterShowListener(MusicMuter muter) {
        this.muter = muter;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        MusicMuter.onDialogShow(muter, dialog);
    }
}

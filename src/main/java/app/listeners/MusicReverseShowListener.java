/*
 * Runs when the dialog it is registered on is first displayed. It hands the bound MusicReverse and
 * that dialog to MusicReverse.onShown.
 */
package app.listeners;

import android.content.DialogInterface;

import com.renberen.mp3editor.activity.MusicReverse;

public final class MusicReverseShowListener implements DialogInterface.OnShowListener {
    public final MusicReverse activity;

    public MusicReverseShowListener(MusicReverse activity) {
        this.activity = activity;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        MusicReverse.onShown(activity, dialog);
    }
}

package app.listeners;

import android.content.DialogInterface;

import com.renberen.mp3editor.activity.PitchChanger;

public final class PitchChangerShowListener implements DialogInterface.OnShowListener {
    public final PitchChanger changer;

    public PitchChangerShowListener(PitchChanger changer) {
        this.changer = changer;
    }

    /**
     * Each time the dialog is shown, passes it with the changer to
     * PitchChanger.invokeProgressShown.
     */
    @Override
    public final void onShow(DialogInterface dialog) {
        PitchChanger.invokeProgressShown(changer, dialog);
    }
}

/*
 * Click listener for one changer. Every click forwards the changer with the clicked view to
 * PitchChanger.invokeOnPickButtonClick, and this class adds no checks.
 */
package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.PitchChanger;

public final class PitchChangerPickClick implements View.OnClickListener {
    public final PitchChanger changer;

    public PitchChangerPickClick(PitchChanger changer) {
        this.changer = changer;
    }

    @Override
    public final void onClick(View view) {
        PitchChanger.invokeOnPickButtonClick(changer, view);
    }
}

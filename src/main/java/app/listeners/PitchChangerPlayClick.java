package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.PitchChanger;

public final class PitchChangerPlayClick implements View.OnClickListener {
    public final PitchChanger changer;

    public PitchChangerPlayClick(PitchChanger changer) {
        this.changer = changer;
    }

    /**
     * Every click goes to PitchChanger.invokeOpenPitchPlayer together with the clicked view.
     */
    @Override
    public final void onClick(View view) {
        PitchChanger.invokeOpenPitchPlayer(changer, view);
    }
}

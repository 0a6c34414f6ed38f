package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.PitchChanger;

public final class PitchChangerClick2 implements View.OnClickListener {
    public final PitchChanger changer;

    public PitchChangerClick2(PitchChanger changer) {
        this.changer = changer;
    }

    /**
     * Every click goes to PitchChanger.invokeOpenPitchEditor together with the clicked view.
     */
    @Override
    public final void onClick(View view) {
        PitchChanger.invokeOpenPitchEditor(changer, view);
    }
}

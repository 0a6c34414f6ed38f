/*
 * Click listener that keeps one name string from construction. Each click sends the changer, that
 * name and the clicked view to PitchChanger.invokeOpenPath.
 */
package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.PitchChanger;

public final class PitchChangerNameClick implements View.OnClickListener {
    public final PitchChanger changer;
    public final String name;

    public PitchChangerNameClick(PitchChanger changer, String name) {
        this.changer = changer;
        this.name = name;
    }

    @Override
    public final void onClick(View view) {
        PitchChanger.invokeOpenPath(changer, name, view);
    }
}

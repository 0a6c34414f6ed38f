/*
 * Adapts View.OnClickListener to a static MusicReverse handler, storing the reverser because that
 * handler receives it as an explicit argument.
 */
package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.MusicReverse;

/**
 * Forwards each view click, with the reverser, to MusicReverse.onPickClick.
 */
public final class MusicReversePickClickListener implements View.OnClickListener {
    /**
     * Final, so this listener never switches to another reverser.
     */
    public final MusicReverse reverser;

    public MusicReversePickClickListener(MusicReverse reverser) {
        this.reverser = reverser;
    }

    @Override
    public final void onClick(View view) {
        MusicReverse.onPickClick(reverser, view);
    }
}

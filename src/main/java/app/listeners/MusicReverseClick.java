package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.MusicReverse;

/**
 * Forwards each view click, with the reverser, to MusicReverse.onViewClick.
 */
public final class MusicReverseClick implements View.OnClickListener {
    public final MusicReverse reverser;

    public MusicReverseClick(MusicReverse reverser) {
        this.reverser = reverser;
    }

    @Override
    public final void onClick(View view) {
        MusicReverse.onViewClick(reverser, view);
    }
}

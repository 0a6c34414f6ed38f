package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.MusicReverse;

/**
 * Binds a name string at construction; each click forwards it to MusicReverse.onPathClick.
 */
public final class MusicReversePathClickListener implements View.OnClickListener {
    public final MusicReverse reverser;
    public final String name;

    public MusicReversePathClickListener(MusicReverse reverser, String name) {
        this.reverser = reverser;
        this.name = name;
    }

    @Override
    public final void onClick(View view) {
        MusicReverse.onPathClick(reverser, name, view);
    }
}

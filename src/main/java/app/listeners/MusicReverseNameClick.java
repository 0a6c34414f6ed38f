package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.MusicReverse;

/**
 * Binds a name string at construction; each click forwards it to MusicReverse.onNameViewClick.
 */
public final class MusicReverseNameClick implements View.OnClickListener {
    public final MusicReverse reverser;
    public final String name;

    public MusicReverseNameClick(MusicReverse reverser, String name) {
        this.reverser = reverser;
        this.name = name;
    }

    @Override
    public final void onClick(View view) {
        MusicReverse.onNameViewClick(reverser, name, view);
    }
}

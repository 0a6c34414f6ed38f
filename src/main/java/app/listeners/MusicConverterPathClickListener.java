package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.MusicConverter;

/**
 * The text is fixed at construction and goes with the clicked view to MusicConverter.onPathClick
 * on every click.
 */
public final class MusicConverterPathClickListener implements View.OnClickListener {
    public final MusicConverter activity;
    public final String text;

    public MusicConverterPathClickListener(MusicConverter activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        MusicConverter.onPathClick(activity, text, view);
    }
}

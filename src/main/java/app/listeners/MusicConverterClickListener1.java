package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.MusicConverter;

/**
 * Forwards each click and its view to MusicConverter.onButtonClicked1 for the captured activity.
 */
public final class MusicConverterClickListener1 implements View.OnClickListener {
    public final MusicConverter activity;

    public MusicConverterClickListener1(MusicConverter activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MusicConverter.onButtonClicked1(activity, view);
    }
}

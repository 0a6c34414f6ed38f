/*
 * Forwards each click, with the activity captured at construction, to
 * MusicConverter.onButtonClicked1. MusicConverterPlayClickListener differs only in targeting
 * onButtonClicked2.
 */
package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.MusicConverter;

public final class MusicConverterPickClickListener implements View.OnClickListener {
    public final MusicConverter activity;

    public MusicConverterPickClickListener(MusicConverter activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MusicConverter.onButtonClicked1(activity, view);
    }
}

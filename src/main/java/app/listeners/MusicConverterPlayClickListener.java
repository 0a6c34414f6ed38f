/*
 * Forwards each click, with the activity captured at construction, to
 * MusicConverter.onButtonClicked2. MusicConverterPickClickListener differs only in targeting
 * onButtonClicked1.
 */
package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.MusicConverter;

public final class MusicConverterPlayClickListener implements View.OnClickListener {
    public final MusicConverter activity;

    public MusicConverterPlayClickListener(MusicConverter activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MusicConverter.onButtonClicked2(activity, view);
    }
}

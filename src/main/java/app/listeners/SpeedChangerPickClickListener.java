/*
 * Forwards each click, with the activity captured at construction, to
 * SpeedChanger.onButtonClicked1. SpeedChangerPreviewClickListener differs only in targeting
 * onButtonClicked2.
 */
package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.SpeedChanger;

public final class SpeedChangerPickClickListener implements View.OnClickListener {
    public final SpeedChanger activity;

    public SpeedChangerPickClickListener(SpeedChanger activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SpeedChanger.onButtonClicked1(activity, view);
    }
}

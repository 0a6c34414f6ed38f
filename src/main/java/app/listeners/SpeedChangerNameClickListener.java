package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.SpeedChanger;

/**
 * The text is fixed at construction and goes with the clicked view to SpeedChanger.onNameClicked
 * on every click.
 */
public final class SpeedChangerNameClickListener implements View.OnClickListener {
    public final SpeedChanger activity;
    public final String text;

    public SpeedChangerNameClickListener(SpeedChanger activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        SpeedChanger.onNameClicked(activity, text, view);
    }
}

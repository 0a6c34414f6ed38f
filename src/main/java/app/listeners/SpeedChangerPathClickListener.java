package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.SpeedChanger;

/**
 * The text is fixed at construction and goes with the clicked view to SpeedChanger.onPathClick
 * on every click.
 */
public final class SpeedChangerPathClickListener implements View.OnClickListener {
    public final SpeedChanger activity;
    public final String text;

    public SpeedChangerPathClickListener(SpeedChanger activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        SpeedChanger.onPathClick(activity, text, view);
    }
}

package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.SpeedChanger;

/**
 * Every click goes, with its view, to SpeedChanger.onButtonClicked2 for the activity fixed at
 * construction.
 */
public final class SpeedChangerClickListener2 implements View.OnClickListener {
    public final SpeedChanger activity;

    public SpeedChangerClickListener2(SpeedChanger activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SpeedChanger.onButtonClicked2(activity, view);
    }
}

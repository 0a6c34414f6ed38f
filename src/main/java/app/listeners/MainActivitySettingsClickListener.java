/*
 * Forwards settings clicks to the static MainActivity.onSettingsClick. It passes the activity
 * bound at construction and the clicked view.
 */
package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.MainActivity;

public final class MainActivitySettingsClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainActivitySettingsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.onSettingsClick(activity, view);
    }
}

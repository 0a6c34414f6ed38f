/*
 * Passes each tile click to the static MainActivity.onTileClick. It hands over the bound
 * MainActivity and the clicked view.
 */
package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.MainActivity;

public final class MainActivityTileClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainActivityTileClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.onTileClick(activity, view);
    }
}

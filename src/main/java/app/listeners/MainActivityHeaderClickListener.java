/*
 * Forwards header clicks to the static MainActivity.onHeaderClick. It passes the activity captured
 * at construction and the view that was clicked.
 */
package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.MainActivity;

public final class MainActivityHeaderClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainActivityHeaderClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.onHeaderClick(activity, view);
    }
}

/*
 * Routes PopupMenu item clicks to MainActivity.onMenuItemSelected and returns its boolean
 * unchanged. The PopupMenu API reads that boolean as whether the click was handled.
 */
package app.listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.renberen.mp3editor.activity.MainActivity;

public final class MainActivityMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final MainActivity activity;

    public MainActivityMenuItemListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        return MainActivity.onMenuItemSelected(activity, item);
    }
}

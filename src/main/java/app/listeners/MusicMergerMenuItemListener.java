/*
 * Binds an int index at construction. A popup menu click then reaches the static
 * MusicMerger.handleMenuItemClick with that index and the item, and its boolean return goes back
 * to PopupMenu unchanged.
 */
package app.listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.renberen.mp3editor.activity.MusicMerger;

public final class MusicMergerMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final MusicMerger activity;
    public final int index;


    public MusicMergerMenuItemListener(MusicMerger activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        return MusicMerger.handleMenuItemClick(activity, index, item);
    }
}

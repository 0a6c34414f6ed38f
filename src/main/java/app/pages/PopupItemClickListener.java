/*
 * Popup menu listener bound to one sound: each click forwards that sound and the clicked item to
 * MyStudioFragment.runPopupItem and returns its result, true only for the handled ids.
 */
package app.pages;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.renberen.mp3editor.model.SoundDetail;

public final class PopupItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final MyStudioFragment owner;
    public final SoundDetail detail;

    public PopupItemClickListener(MyStudioFragment owner, SoundDetail detail) {
        this.owner = owner;
        this.detail = detail;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        return MyStudioFragment.runPopupItem(owner, detail, item);
    }
}

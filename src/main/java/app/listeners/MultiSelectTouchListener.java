/*
 * Lets MultiSelectViewPager ask the static MusicSelectorMulti.shouldInterceptTouch whether to
 * intercept a touch at (x, y). The boolean answer goes back to the pager unchanged.
 */
package app.listeners;

import com.renberen.mp3editor.activity.MusicSelectorMulti;
import com.renberen.mp3editor.widget.MultiSelectViewPager;

public final class MultiSelectTouchListener implements MultiSelectViewPager.TouchInterceptListener {
    public final MusicSelectorMulti activity;


    public MultiSelectTouchListener(MusicSelectorMulti activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onInterceptTouch(float x, float y) {
        // The coordinates are passed through as received, with no conversion here.
        return MusicSelectorMulti.shouldInterceptTouch(activity, x, y);
    }
}

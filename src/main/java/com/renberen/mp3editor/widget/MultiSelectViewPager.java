package com.renberen.mp3editor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that asks a listener, for every touch it could take over from its pages, whether it
 * may do so. A false answer leaves the touch to the page's own views, so a swipe there does not
 * turn the page.
 */
public class MultiSelectViewPager extends ViewPager {
    public TouchInterceptListener touchInterceptListener;

    public MultiSelectViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchInterceptListener(TouchInterceptListener touchInterceptListener) {
        this.touchInterceptListener = touchInterceptListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Without a listener the pager behaves as a plain ViewPager.
        if (touchInterceptListener != null
                && !touchInterceptListener.onInterceptTouch(ev.getX(), ev.getY())) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Answers whether the pager may take over a touch at x, y, in the pager's own coordinates.
     */
    public interface TouchInterceptListener {
        boolean onInterceptTouch(float x, float y);
    }
}

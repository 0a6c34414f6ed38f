/*
 * Feeds a ViewPager two fixed, prebuilt views. instantiateItem adds the view for a position to the
 * container and returns the view itself as the page key. That is why isViewFromObject is a plain
 * identity check and destroyItem only removes the view.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

public class TwoPageAdapter extends PagerAdapter {

    @NonNull public final View firstView;
    @NonNull public final View secondView;

    public final float pageWidth;

    public TwoPageAdapter(@NonNull View firstView, @NonNull View secondView, float pageWidth) {
        this.firstView = firstView;
        this.secondView = secondView;
        this.pageWidth = pageWidth;
    }

    @NonNull
    public View getFirstView() {
        return firstView;
    }

    @NonNull
    public View getSecondView() {
        return secondView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public float getPageWidth(int position) {
        // Both pages use the same fraction of the pager width; for example, 0.5 shows the two
        // pages side by side.
        return pageWidth;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Any position other than 0 gives the second view.
        View item = position == 0 ? firstView : secondView;
        container.addView(item);
        return item;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}

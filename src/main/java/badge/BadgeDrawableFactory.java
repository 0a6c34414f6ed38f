package badge;

import android.graphics.Rect;
import android.view.Gravity;

/**
 * Says where a count badge sits on an icon: its diameter as a fraction of the icon's shorter
 * side, and the gravity that places it inside the icon. For example 0.5 with TOP | END puts a
 * badge half the icon's size in its upper end corner.
 */
public class BadgeDrawableFactory {
    public final float sizeRatio;
    public final int gravity;

    public BadgeDrawableFactory(float sizeRatio, int gravity) {
        this.sizeRatio = sizeRatio;
        this.gravity = gravity;
    }

    public static BadgeDrawableFactory create(float sizeRatio, int gravity) {
        return new BadgeDrawableFactory(sizeRatio, gravity);
    }

    /**
     * Fills out with the square the badge takes inside iconBounds; layoutDirection resolves
     * START and END.
     */
    public void getBadgeBounds(Rect iconBounds, Rect out, int layoutDirection) {
        int size = Math.round(Math.min(iconBounds.width(), iconBounds.height()) * sizeRatio);
        Gravity.apply(gravity, size, size, iconBounds, out, layoutDirection);
    }
}

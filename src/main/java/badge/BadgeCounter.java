package badge;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.MenuItem;

/**
 * Puts a count badge on a menu item's icon.
 */
public final class BadgeCounter {

    /**
     * Returns the badge already laid over the item's icon, or lays a new one from builder over it
     * and sets the layered icon on the item. The item must have an icon.
     */
    public static BadgeDrawableHelper attach(MenuItem item, BadgeDrawableHelper.BadgeOverlayBuilder builder) {
        Drawable icon = item.getIcon();
        if (icon instanceof LayerDrawable) {
            LayerDrawable layers = (LayerDrawable) icon;
            Drawable top = layers.getDrawable(layers.getNumberOfLayers() - 1);
            if (top instanceof BadgeDrawableHelper) {
                return (BadgeDrawableHelper) top;
            }
        }
        BadgeDrawableHelper badge = builder.build();
        item.setIcon(new LayerDrawable(new Drawable[]{icon, badge}));
        return badge;
    }
}

package badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import audio.MediaUtils;

/**
 * A round badge showing a count, drawn over an icon with the same bounds as that icon; its
 * BadgeDrawableFactory decides the badge's size and place inside them.
 */
public class BadgeDrawableHelper extends Drawable {
    public final BadgeDrawableFactory shape;
    public final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Rect badgeBounds = new Rect();
    public final RectF badgeOval = new RectF();
    public int count;

    public BadgeDrawableHelper(BadgeDrawableFactory shape, int backgroundColor, int textColor) {
        this.shape = shape;
        backgroundPaint.setColor(backgroundColor);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
    }

    public BadgeDrawableHelper setCount(int count) {
        this.count = count;
        invalidateSelf();
        return this;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        shape.getBadgeBounds(getBounds(), badgeBounds, getLayoutDirection());
        badgeOval.set(badgeBounds);
        canvas.drawOval(badgeOval, backgroundPaint);
        // The digits take 60% of the badge height and are centred on it vertically as well.
        textPaint.setTextSize(badgeBounds.height() * 0.6f);
        float baseline = badgeOval.centerY() - (textPaint.ascent() + textPaint.descent()) / 2;
        canvas.drawText(String.valueOf(count), badgeOval.centerX(), baseline, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        backgroundPaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        backgroundPaint.setColorFilter(colorFilter);
        textPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Makes the badges laid over icons: each one in the theme's accent colour with white digits,
     * placed as its BadgeDrawableFactory says.
     */
    public static class BadgeOverlayBuilder {
        public final Context context;
        public final BadgeDrawableFactory shape;

        public BadgeOverlayBuilder(Context context, BadgeDrawableFactory shape) {
            this.context = context;
            this.shape = shape;
        }

        public BadgeDrawableHelper build() {
            return new BadgeDrawableHelper(shape, MediaUtils.resolveAccentColor(context), Color.WHITE);
        }
    }
}

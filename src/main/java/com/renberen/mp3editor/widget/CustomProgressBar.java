package com.renberen.mp3editor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import audio.MediaUtils;

/**
 * Horizontal bar filled in proportion to progress over max. Both are longs, so a duration in
 * milliseconds can be used directly, e.g. 45000 of 180000 fills a quarter of the bar.
 */
public class CustomProgressBar extends View {
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF barRect = new RectF();
    public long max = 100;
    public long progress;

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.setColor(MediaUtils.resolveAccentColor(context));
    }

    public long getMax() {
        return max;
    }

    public void setMax(long max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(long progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        barRect.set(left, getPaddingTop(), right, getHeight() - getPaddingBottom());
        float radius = barRect.height() / 2;
        canvas.drawRoundRect(barRect, radius, radius, trackPaint);
        // Progress outside 0..max is drawn as empty or full; a max of 0 leaves the bar empty.
        if (max > 0 && progress > 0) {
            barRect.right = left + (right - left) * Math.min(progress, max) / max;
            canvas.drawRoundRect(barRect, radius, radius, progressPaint);
        }
    }
}

package com.renberen.mp3editor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import audio.MediaUtils;

/**
 * Bar with two thumbs that select a range between 0 and a maximum value. The setters
 * setMaxValue, setMinStartValue and setMaxStartValue only stage values; apply() moves the thumbs
 * to them. Dragging a thumb keeps the selected minimum at or below the selected maximum.
 */
public class CrystalRangeSeekBar extends View {
    private static final int THUMB_NONE = 0;
    private static final int THUMB_MIN = 1;
    private static final int THUMB_MAX = 2;

    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float thumbRadius;
    public final float barHeight;

    public long maxValue = 100;
    public long minStartValue = 0;
    public long maxStartValue = 100;
    public long selectedMinValue = 0;
    public long selectedMaxValue = 100;
    public int pressedThumb = THUMB_NONE;
    public RangeSeekBarListener listener;

    public CrystalRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        barHeight = 4 * density;
        int accent = MediaUtils.resolveAccentColor(context);
        trackPaint.setColor(Color.LTGRAY);
        rangePaint.setColor(accent);
        thumbPaint.setColor(accent);
    }

    public void setOnRangeSeekBarChangeListener(RangeSeekBarListener listener) {
        this.listener = listener;
    }

    public CrystalRangeSeekBar setMaxValue(long maxValue) {
        this.maxValue = maxValue;
        return this;
    }

    public CrystalRangeSeekBar setMinStartValue(long minStartValue) {
        this.minStartValue = minStartValue;
        return this;
    }

    public CrystalRangeSeekBar setMaxStartValue(long maxStartValue) {
        this.maxStartValue = maxStartValue;
        return this;
    }

    /**
     * Moves the thumbs to the staged start values, kept inside the bounds, and reports the new
     * range. For example maximum 90000 with starts 30000 and 60000 selects 30000 to 60000.
     */
    public void apply() {
        selectedMinValue = Math.max(0, Math.min(minStartValue, maxValue));
        selectedMaxValue = Math.max(selectedMinValue, Math.min(maxStartValue, maxValue));
        invalidate();
        notifyRangeChanged();
    }

    public Number getSelectedMinValue() {
        return selectedMinValue;
    }

    public Number getSelectedMaxValue() {
        return selectedMaxValue;
    }

    public final void notifyRangeChanged() {
        if (listener != null) {
            listener.onRangeValuesChanged(selectedMinValue, selectedMaxValue);
        }
    }

    public final float barLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    public final float barRight() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    /**
     * The x coordinate of value on the bar; with an empty range every value sits at the left end.
     */
    public final float valueToX(long value) {
        if (maxValue <= 0) {
            return barLeft();
        }
        return barLeft() + (barRight() - barLeft()) * value / (float) maxValue;
    }

    /**
     * The value at x coordinate x, rounded and kept within the bounds.
     */
    public final long xToValue(float x) {
        float width = barRight() - barLeft();
        if (width <= 0) {
            return 0;
        }
        float fraction = Math.max(0f, Math.min(1f, (x - barLeft()) / width));
        return Math.round((double) fraction * maxValue);
    }

    /**
     * The thumb nearer to x. When both thumbs sit at the same spot, a touch left of it takes the
     * minimum thumb and one right of it the maximum thumb, so the range can open either way.
     */
    public final int nearestThumb(float x) {
        float minX = valueToX(selectedMinValue);
        float maxX = valueToX(selectedMaxValue);
        float toMin = Math.abs(x - minX);
        float toMax = Math.abs(x - maxX);
        if (toMin < toMax) {
            return THUMB_MIN;
        } else if (toMax < toMin) {
            return THUMB_MAX;
        }
        return x > maxX || (x == maxX && selectedMaxValue < maxValue) ? THUMB_MAX : THUMB_MIN;
    }

    public final void moveThumb(float x) {
        long value = xToValue(x);
        if (pressedThumb == THUMB_MIN) {
            value = Math.min(value, selectedMaxValue);
            if (value == selectedMinValue) {
                return;
            }
            selectedMinValue = value;
        } else {
            value = Math.max(value, selectedMinValue);
            if (value == selectedMaxValue) {
                return;
            }
            selectedMaxValue = value;
        }
        invalidate();
        notifyRangeChanged();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressedThumb = nearestThumb(event.getX());
                setPressed(true);
                // Keeps a scrolling parent from taking the drag over.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                moveThumb(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != THUMB_NONE) {
                    moveThumb(event.getX());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressedThumb = THUMB_NONE;
                setPressed(false);
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a fixed height the bar is as tall as a thumb plus the vertical padding.
        int height = (int) Math.ceil(2 * thumbRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float top = centerY - barHeight / 2;
        float bottom = centerY + barHeight / 2;
        float minX = valueToX(selectedMinValue);
        float maxX = valueToX(selectedMaxValue);
        canvas.drawRect(barLeft(), top, barRight(), bottom, trackPaint);
        canvas.drawRect(minX, top, maxX, bottom, rangePaint);
        canvas.drawCircle(minX, centerY, thumbRadius, thumbPaint);
        canvas.drawCircle(maxX, centerY, thumbRadius, thumbPaint);
    }

    /**
     * Told each time the selected range changes, by a drag or by apply().
     */
    public interface RangeSeekBarListener {
        void onRangeValuesChanged(Number minValue, Number maxValue);
    }
}

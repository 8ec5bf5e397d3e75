// Stand-in for the IndicatorSeekBar library (not served here): a seek bar from min to max, snapping to ticks when it has them.
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * This stub draws only a track, tick dots and a thumb, with no indicator bubble or tick text,
 * unlike the library.
 */
public class IndicatorSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int min = 0;
    private int max = 100;
    private int ticks = 0;
    private int progress;
    private OnSeekChangeListener onSeekChangeListener;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    /** Reads isb_min, isb_max and isb_ticks_count from the layout when they are given. */
    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                String value = attrs.getAttributeValue(i);
                try {
                    if ("isb_min".equals(name)) {
                        // Decimal values are cut to whole numbers here, whereas the library keeps
                        // min and max as floats.
                        min = (int) Float.parseFloat(value);
                    } else if ("isb_max".equals(name)) {
                        max = (int) Float.parseFloat(value);
                    } else if ("isb_ticks_count".equals(name)) {
                        ticks = Integer.parseInt(value);
                    }
                } catch (NumberFormatException ignored) {
                    // a reference or a bad number keeps the default
                }
            }
        }
        progress = min;
    }

    public OnSeekChangeListener getOnSeekChangeListener() {
        return onSeekChangeListener;
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        onSeekChangeListener = listener;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = Math.max(min, Math.min(max, progress));
        invalidate();
    }

    private float trackLeft() {
        return getPaddingLeft() + getHeight() / 2f;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - getHeight() / 2f;
    }

    private float xOf(int value) {
        return max == min ? trackLeft() : trackLeft() + (trackRight() - trackLeft()) * (value - min) / (max - min);
    }

    private int valueAt(float x) {
        float f = trackRight() <= trackLeft() ? 0 : (x - trackLeft()) / (trackRight() - trackLeft());
        f = Math.max(0f, Math.min(1f, f));
        if (ticks > 1) {
            f = Math.round(f * (ticks - 1)) / (float) (ticks - 1);
        }
        return min + Math.round(f * (max - min));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        float density = getResources().getDisplayMetrics().density;
        paint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(2 * density);
        canvas.drawLine(trackLeft(), cy, trackRight(), cy, paint);
        for (int i = 0; ticks > 1 && i < ticks; i++) {
            float x = trackLeft() + (trackRight() - trackLeft()) * i / (ticks - 1);
            canvas.drawCircle(x, cy, 3 * density, paint);
        }
        // The colour is fixed here rather than taken from the layout's colour attributes as the
        // library does.
        paint.setColor(Color.parseColor("#FF4081"));
        canvas.drawLine(trackLeft(), cy, xOf(progress), cy, paint);
        canvas.drawCircle(xOf(progress), cy, 8 * density, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (onSeekChangeListener != null) {
                    onSeekChangeListener.onStartTrackingTouch(this);
                }
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                seekTo(event.getX());
                if (onSeekChangeListener != null) {
                    onSeekChangeListener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void seekTo(float x) {
        int value = valueAt(x);
        if (value != progress) {
            progress = value;
            invalidate();
            if (onSeekChangeListener != null) {
                onSeekChangeListener.onSeeking(new SeekParams(this, value, true));
            }
        }
    }
}

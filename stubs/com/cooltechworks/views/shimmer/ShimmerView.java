// Stand-in for the ShimmerRecyclerView library (not served here): a placeholder block that pulses while content loads.
package com.cooltechworks.views.shimmer;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * startAnim fades alpha between 1 and 0.4 every 800 ms until stopAnim or detaching resets it. With
 * no children it paints grey bars, every third one 60% wide.
 */
public class ShimmerView extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ObjectAnimator animator;

    public ShimmerView(Context context) {
        this(context, null);
    }

    public ShimmerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#EEEEEE"));
        setWillNotDraw(false);
    }

    public void startAnim() {
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.4f);
            animator.setDuration(800);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.setRepeatCount(ValueAnimator.INFINITE);
        }
        animator.start();
    }

    public void stopAnim() {
        if (animator != null) {
            animator.cancel();
        }
        setAlpha(1f);
    }

    /** With no children of its own, it draws grey bars in place of lines of text. */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getChildCount() > 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float bar = 14 * density;
        float gap = 12 * density;
        float left = getPaddingLeft() + 16 * density;
        float right = getWidth() - getPaddingRight() - 16 * density;
        int line = 0;
        for (float top = getPaddingTop() + gap; top + bar <= getHeight() - getPaddingBottom(); top += bar + gap) {
            float end = line % 3 == 2 ? left + (right - left) * 0.6f : right;
            canvas.drawRoundRect(left, top, end, top + bar, 4 * density, 4 * density, paint);
            line++;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnim();
        super.onDetachedFromWindow();
    }
}

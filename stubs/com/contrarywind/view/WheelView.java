// Stand-in for the wheelview library (not served here): a vertical wheel of items; drag or tap a row to pick it.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    private static final int VISIBLE_ROWS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter<?> adapter;
    private OnItemSelectedListener listener;
    private boolean cyclic;
    private int gravity = Gravity.CENTER;
    private int currentItem;
    private final int textColorCenter = Color.parseColor("#2A2A2A");
    private final int textColorOut = Color.parseColor("#A8A8A8");
    private float downY;
    private float dragged;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(18);
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        currentItem = Math.min(currentItem, Math.max(0, count() - 1));
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    public void setTextSize(float sp) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        requestLayout();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int n = count();
        currentItem = n == 0 ? 0 : Math.max(0, Math.min(index, n - 1));
        invalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private String textAt(int index) {
        Object item = adapter.getItem(index);
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        // Integer items print unpadded here, while the wheelview library shows 0 through 9 with
        // two digits, so 7 reads as 07.
        return String.valueOf(item);
    }

    private float rowHeight() {
        return paint.getTextSize() * 2f;
    }

    /** Moves by steps rows (wrapping when cyclic) and reports the new item. */
    private void moveBy(int steps) {
        int n = count();
        if (n == 0 || steps == 0) {
            return;
        }
        int next = currentItem + steps;
        next = cyclic ? ((next % n) + n) % n : Math.max(0, Math.min(next, n - 1));
        if (next != currentItem) {
            currentItem = next;
            invalidate();
            // This stub reports each row step at once while the finger drags, whereas the
            // wheelview library scrolls smoothly with a fling and calls onItemSelected once the
            // wheel settles.
            if (listener != null) {
                listener.onItemSelected(currentItem);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (rowHeight() * VISIBLE_ROWS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = count();
        if (n == 0) {
            return;
        }
        float row = rowHeight();
        float centerY = getHeight() / 2f;
        int half = VISIBLE_ROWS / 2;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % n) + n) % n;
            } else if (index < 0 || index >= n) {
                continue;
            }
            String text = textAt(index);
            paint.setColor(i == 0 ? textColorCenter : textColorOut);
            float w = paint.measureText(text);
            int g = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            float x = g == Gravity.LEFT ? getPaddingLeft()
                    : g == Gravity.RIGHT ? getWidth() - getPaddingRight() - w : (getWidth() - w) / 2f;
            float y = centerY + i * row - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(text, x, y, paint);
        }
        paint.setColor(textColorOut);
        canvas.drawLine(0, centerY - row / 2, getWidth(), centerY - row / 2, paint);
        canvas.drawLine(0, centerY + row / 2, getWidth(), centerY + row / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float row = rowHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragged = 0;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = downY - event.getY();
                int steps = (int) (dy / row);
                if (steps != 0) {
                    moveBy(steps);
                    downY -= steps * row;
                    dragged += Math.abs(steps);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (dragged == 0) {
                    // A tap picks the row under the finger.
                    moveBy(Math.round((event.getY() - getHeight() / 2f) / row));
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}

/*
 * A TextSwitcher whose two TextViews come from the factory set in the constructor and are styled
 * from the textSize, padding and textColor fields. setTextList shows the first item without
 * animation. startAutoScroll schedules the runnable next on a main-thread handler; it advances
 * currentIndex cyclically, shows that item with the in and out animations, and reschedules itself
 * after stillTime. stopAutoScroll, and detaching from the window, remove the pending runnable. A
 * click reports currentIndex to the listener.
 */
package com.ralnenor.module_main.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-line text that scrolls upward through a list of hints, one every stillTime ms; a tap
 * reports the index showing.
 */
public class VerticalTextSwitcher extends TextSwitcher {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final List<String> textList = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int currentIndex = 0;
    /**
     * The delay in ms between items; next reads it each time it reschedules, so a change applies
     * from the following step.
     */
    private long stillTime = 3000;
    /**
     * The constructor sets no animations; the slide only appears once setAnimTime has built them.
     */
    private long animTime = 300;
    private float textSize = 14;
    private int padding = 0;
    private int textColor = 0xFF999999;
    /**
     * Keeps repeated startAutoScroll calls from posting next twice, which would double the pace.
     */
    private boolean scrolling = false;
    private OnItemClickListener onItemClickListener;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // Returns without rescheduling, so the loop ends. scrolling stays true, so
            // startAutoScroll posts again only after stopAutoScroll.
            if (textList.isEmpty()) return;
            // Example: with 3 items and currentIndex 2, (2 + 1) % 3 gives 0, so the list wraps to
            // the start.
            currentIndex = (currentIndex + 1) % textList.size();
            setText(textList.get(currentIndex));
            handler.postDelayed(this, stillTime);
        }
    };

    public VerticalTextSwitcher(Context context) {
        this(context, null);
    }

    public VerticalTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(() -> {
            TextView t = new TextView(getContext());
            t.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
            t.setMaxLines(1);
            // setFactory creates both views right away in the constructor, so they get the field
            // defaults; setText(int, int, int) is what restyles them later.
            t.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            t.setPadding(padding, padding, padding, padding);
            t.setTextColor(textColor);
            return t;
        });
        setOnClickListener((View v) -> {
            if (onItemClickListener != null) onItemClickListener.onItemClick(currentIndex);
        });
    }

    /** Text size in px, padding in px, colour of both text views. */
    public void setText(int textSize, int padding, int textColor) {
        this.textSize = textSize;
        this.padding = padding;
        this.textColor = textColor;
        // Restyles the views that already exist, because the factory does not run again.
        for (int i = 0; i < getChildCount(); i++) {
            TextView t = (TextView) getChildAt(i);
            t.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            t.setPadding(padding, padding, padding, padding);
            t.setTextColor(textColor);
        }
    }

    public void setTextStillTime(long time) {
        stillTime = time;
    }

    public void setAnimTime(long time) {
        animTime = time;
        // The in view starts one own height below and slides up into place; the out view moves
        // from place to one height above. Both take animTime ms.
        TranslateAnimation in = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1, TranslateAnimation.RELATIVE_TO_SELF, 0);
        in.setDuration(animTime);
        TranslateAnimation out = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, -1);
        out.setDuration(animTime);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setTextList(List<String> list) {
        textList.clear();
        textList.addAll(list);
        // If a scroll is pending when the list is reset, the next step shows index 1.
        currentIndex = 0;
        // setCurrentText switches without animation; an empty list leaves the old text showing.
        if (!textList.isEmpty()) setCurrentText(textList.get(0));
    }

    public void startAutoScroll() {
        if (scrolling) return;
        scrolling = true;
        // The first change comes only after stillTime, not immediately.
        handler.postDelayed(next, stillTime);
    }

    public void stopAutoScroll() {
        scrolling = false;
        handler.removeCallbacks(next);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops first, so no queued runnable changes the text of a detached view.
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
}

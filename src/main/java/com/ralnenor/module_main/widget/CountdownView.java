/*
 * A TextView that serves as a resend button. It shows mTips, which starts as the XML text. start()
 * disables it and shows the remaining seconds through format, ticking once a second from a
 * CountDownTimer. timer also acts as the counting flag, so reset(), onFinish and detaching all
 * cancel it and set it to null. reset() and the finish also re-enable the view and restore mTips.
 * start() calls reset() first, so calling it again restarts the count.
 */
package com.ralnenor.module_main.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A "send code" text button: shows mTips, and after start() counts mTotalSecond seconds down
 * (text from format, disabled meanwhile), then shows mTips again.
 */
public class CountdownView extends AppCompatTextView {

    private String mTips = "";
    private int mTotalSecond = 60;
    private String format = "%ss";
    private CountDownTimer timer;

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getText() != null) mTips = getText().toString();
    }

    public String getMTips() {
        return mTips;
    }

    public void setMTips(String tips) {
        mTips = tips;
        // While a count is running, new tips are stored and shown only when reset runs.
        if (!isCounting()) setText(tips);
    }

    public int getMTotalSecond() {
        return mTotalSecond;
    }

    public void setMTotalSecond(int totalSecond) {
        // Takes effect only on the next start().
        mTotalSecond = totalSecond;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public boolean isCounting() {
        return timer != null;
    }

    public void start() {
        reset();
        setEnabled(false);
        setText(String.format(format, mTotalSecond));
        timer = new CountDownTimer(mTotalSecond * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up: with 59,998 ms left, (59998 + 999) / 1000 = 60, so the first tick
                // does not skip a second.
                setText(String.format(format, (millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                reset();
            }
        };
        timer.start();
    }

    public void reset() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        setEnabled(true);
        setText(mTips);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching only cancels the timer; the text and enabled state are left as they were.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }
}

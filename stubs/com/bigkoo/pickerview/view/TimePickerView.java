// Stand-in for the Android-PickerView library (not served here): wheels for the date fields (each described by its label: 年, 月, 日, ...), in a bottom dialog or in a given view.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final TimePickerBuilder options;
    private final LinearLayout root;
    private final WheelView[] wheels = new WheelView[6];
    private final Calendar current = Calendar.getInstance();
    private final Calendar start;
    private final Calendar end;
    private Dialog dialog;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        Context context = options.context;
        // With no range set, this stub allows 100 years either side of the current date, while
        // Android-PickerView defaults to the years 1900 through 2100.
        start = options.startDate != null ? (Calendar) options.startDate.clone() : yearsFromNow(-100);
        end = options.endDate != null ? (Calendar) options.endDate.clone() : yearsFromNow(100);
        if (options.date != null) {
            current.setTimeInMillis(options.date.getTimeInMillis());
        }
        clamp();

        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);

        LinearLayout bar = new LinearLayout(context);
        int barId = context.getResources().getIdentifier("rv_topbar", "id", context.getPackageName());
        if (barId != 0) {
            bar.setId(barId);
        }
        int pad = dp(context, 12);
        bar.setPadding(pad, pad, pad, pad);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = text(context, options.cancelText, options.cancelColor, 16);
        TextView title = text(context, options.titleText, options.titleColor, options.titleSize);
        title.setGravity(Gravity.CENTER);
        TextView submit = text(context, options.submitText, options.submitColor, 16);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < 6; i++) {
            if (options.type == null || i >= options.type.length || !options.type[i]) {
                continue;
            }
            WheelView wheel = new WheelView(context);
            wheel.setContentDescription(LABELS[i]);
            wheel.setTextSize(options.contentSize);
            final int field = i;
            wheel.setOnItemSelectedListener(index -> onWheel(field, index));
            wheels[i] = wheel;
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        refreshWheels();

        cancel.setOnClickListener(v -> {
            if (options.cancelListener != null) {
                options.cancelListener.onClick(v);
            }
            dismiss();
        });
        submit.setOnClickListener(v -> {
            if (options.timeSelectListener != null) {
                options.timeSelectListener.onTimeSelect(current.getTime(), v);
            }
            dismiss();
        });
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return (T) root.findViewById(id);
    }

    public void show() {
        show(true);
    }

    /** In the decor view when one was given, else in a dialog at the bottom of the screen. */
    public void show(boolean withAnim) {
        // withAnim is ignored in this stub, unlike Android-PickerView, which animates the panel in
        // when it is true.
        if (options.decorView != null) {
            if (root.getParent() == null) {
                options.decorView.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return;
        }
        // Without a decor view, and unless dialog mode was set, Android-PickerView attaches the
        // picker to the activity's window decor view; this stub opens a Dialog instead.
        if (dialog == null) {
            dialog = new Dialog(options.context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(root);
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null ? dialog.isShowing() : root.getParent() != null;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (root.getParent() != null) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
    }

    private void onWheel(int field, int index) {
        if (field == 0) {
            current.set(Calendar.YEAR, start.get(Calendar.YEAR) + index);
        } else if (field == 2) {
            current.set(Calendar.DAY_OF_MONTH, index + 1);
        } else {
            // Keep the day inside the new month before setting it.
            if (field == 1) {
                // This stub moves the day to the 1st whenever the month changes, whereas
                // Android-PickerView keeps the chosen day and only cuts it to the new month's
                // length.
                current.set(Calendar.DAY_OF_MONTH, 1);
            }
            current.set(FIELDS[field], index);
        }
        clamp();
        refreshWheels();
        if (options.timeSelectChangeListener != null) {
            options.timeSelectChangeListener.onTimeSelectChanged(current.getTime());
        }
    }

    private void refreshWheels() {
        for (int i = 0; i < 6; i++) {
            WheelView wheel = wheels[i];
            if (wheel == null) {
                continue;
            }
            int first;
            int count;
            switch (i) {
                case 0: first = start.get(Calendar.YEAR); count = end.get(Calendar.YEAR) - first + 1; break;
                case 1: first = 1; count = 12; break;
                case 2: first = 1; count = current.getActualMaximum(Calendar.DAY_OF_MONTH); break;
                case 3: first = 0; count = 24; break;
                default: first = 0; count = 60; break;
            }
            wheel.setAdapter(new NumberAdapter(first, count, LABELS[i]));
            int value = current.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            wheel.setCurrentItem(value - first);
        }
    }

    private void clamp() {
        if (current.before(start)) {
            current.setTimeInMillis(start.getTimeInMillis());
        } else if (current.after(end)) {
            current.setTimeInMillis(end.getTimeInMillis());
        }
    }

    private static Calendar yearsFromNow(int years) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, years);
        return c;
    }

    private static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    private static TextView text(Context context, String text, int color, int sp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return view;
    }

    /** Numbers first .. first+count-1, each followed by its label. */
    private static class NumberAdapter implements WheelAdapter<String> {
        private final int first;
        private final int count;
        private final String label;

        NumberAdapter(int first, int count, String label) {
            this.first = first;
            this.count = Math.max(count, 0);
            this.label = label;
        }

        @Override
        public int getItemsCount() {
            return count;
        }

        @Override
        public String getItem(int index) {
            return String.format("%02d", first + index) + label;
        }

        @Override
        public int indexOf(String o) {
            for (int i = 0; i < count; i++) {
                if (getItem(i).equals(o)) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public int getMaxValue() {
            return first + count - 1;
        }

        @Override
        public int getMinValue() {
            return first;
        }
    }
}

// Stand-in for the NCalendar library (not served here): a month/week calendar grid with paging, a date range and a pluggable painter; children from the layout go under it.
package com.necer.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.necer.enumeration.CalendarState;
import com.necer.enumeration.CheckModel;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.listener.OnCalendarStateChangedListener;
import com.necer.painter.CalendarPainter;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Miui9Calendar extends LinearLayout implements ICalendar {
    private final Grid grid;
    private CalendarPainter calendarPainter;
    private OnCalendarChangedListener onCalendarChangedListener;
    private OnCalendarStateChangedListener onCalendarStateChangedListener;
    private CalendarState calendarState = CalendarState.MONTH;
    private CheckModel checkModel = CheckModel.SINGLE_DEFAULT_CHECKED;
    private LocalDate startDate = new LocalDate(1901, 1, 1);
    private LocalDate endDate = new LocalDate(2099, 12, 31);
    /** A day of the page shown: its month, or its week. */
    private LocalDate pageDate = new LocalDate();
    private LocalDate selected = new LocalDate();

    public Miui9Calendar(Context context) {
        this(context, null);
    }

    public Miui9Calendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        calendarPainter = new DefaultPainter(context);
        grid = new Grid(context);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        onCalendarChangedListener = listener;
    }

    public void setOnCalendarStateChangedListener(OnCalendarStateChangedListener listener) {
        onCalendarStateChangedListener = listener;
    }

    public CalendarPainter getCalendarPainter() {
        return calendarPainter;
    }

    public void setCalendarPainter(CalendarPainter painter) {
        calendarPainter = painter;
        notifyCalendar();
    }

    @Override
    public void setCheckMode(CheckModel checkModel) {
        this.checkModel = checkModel;
        if (checkModel == CheckModel.SINGLE_DEFAULT_UNCHECKED) {
            selected = null;
        }
        notifyCalendar();
    }

    @Override
    public void notifyCalendar() {
        grid.requestLayout();
        grid.invalidate();
    }

    public CalendarState getCalendarState() {
        return calendarState;
    }

    public LocalDate getStartDate() {
        return startDate;
    }

    public LocalDate getEndDate() {
        return endDate;
    }

    /** The days before start and after end ("yyyy-MM-dd") cannot be picked or paged to. */
    public void setDateInterval(String start, String end) {
        startDate = new LocalDate(start);
        endDate = new LocalDate(end);
        pageDate = clamp(pageDate);
        if (selected != null) {
            selected = clamp(selected);
        }
        notifyCalendar();
    }

    /** The date shown first ("yyyy-MM-dd"), without telling the listener. */
    public void setInitializeDate(String date) {
        LocalDate d = clamp(new LocalDate(date));
        pageDate = d;
        if (checkModel == CheckModel.SINGLE_DEFAULT_CHECKED) {
            selected = d;
        }
        notifyCalendar();
    }

    public void jumpDate(String date) {
        select(clamp(new LocalDate(date)), DateChangeBehavior.API);
    }

    public void toToday() {
        select(clamp(new LocalDate()), DateChangeBehavior.API);
    }

    public void toWeek() {
        changeState(CalendarState.WEEK);
    }

    public void toMonth() {
        changeState(CalendarState.MONTH);
    }

    public void toLastPager() {
        page(-1);
    }

    public void toNextPager() {
        page(1);
    }

    /**
     * The calendar folds to a week or opens to a month only through toWeek and toMonth in this
     * stub, while NCalendar also does so when the content under the calendar is dragged.
     */
    private void changeState(CalendarState state) {
        if (calendarState == state) {
            return;
        }
        calendarState = state;
        if (selected != null) {
            pageDate = selected;
        }
        notifyCalendar();
        if (onCalendarStateChangedListener != null) {
            onCalendarStateChangedListener.onCalendarStateChange(state);
        }
    }

    private void page(int step) {
        LocalDate next = calendarState == CalendarState.MONTH
                ? pageDate.plusMonths(step).withDayOfMonth(1) : pageDate.plusWeeks(step);
        List<LocalDate> days = pageDays(next);
        if (days.get(days.size() - 1).isBefore(startDate) || days.get(0).isAfter(endDate)) {
            return;
        }
        pageDate = next;
        LocalDate date;
        if (checkModel == CheckModel.SINGLE_DEFAULT_CHECKED && selected != null) {
            LocalDate moved = calendarState == CalendarState.MONTH
                    ? selected.plusMonths(step) : selected.plusWeeks(step);
            selected = clamp(moved);
            date = selected;
        } else {
            date = clamp(calendarState == CalendarState.MONTH ? next : firstOfWeek(next));
        }
        notifyCalendar();
        notifyChanged(date, DateChangeBehavior.PAGE);
    }

    private void select(LocalDate date, DateChangeBehavior behavior) {
        selected = date;
        pageDate = date;
        notifyCalendar();
        notifyChanged(date, behavior);
    }

    private void notifyChanged(LocalDate date, DateChangeBehavior behavior) {
        if (onCalendarChangedListener != null) {
            LocalDate page = calendarState == CalendarState.MONTH ? pageDate : date;
            onCalendarChangedListener.onCalendarChange(this, page.getYear(), page.getMonthOfYear(), date, behavior);
        }
    }

    private LocalDate clamp(LocalDate d) {
        return d.isBefore(startDate) ? startDate : d.isAfter(endDate) ? endDate : d;
    }

    private static LocalDate firstOfWeek(LocalDate d) {
        return d.minusDays(d.getDayOfWeek() % 7);
    }

    /** The days of the page holding d: whole weeks, Sunday first. */
    private List<LocalDate> pageDays(LocalDate d) {
        List<LocalDate> days = new ArrayList<>();
        if (calendarState == CalendarState.WEEK) {
            LocalDate first = firstOfWeek(d);
            for (int i = 0; i < 7; i++) {
                days.add(first.plusDays(i));
            }
            return days;
        }
        LocalDate firstOfMonth = d.withDayOfMonth(1);
        LocalDate day = firstOfWeek(firstOfMonth);
        LocalDate last = firstOfMonth.dayOfMonth().withMaximumValue();
        while (!day.isAfter(last) || days.size() % 7 != 0) {
            days.add(day);
            day = day.plusDays(1);
        }
        return days;
    }

    /** The grid of day cells. */
    private class Grid extends View {
        private final RectF cell = new RectF();
        private final float rowHeight;

        Grid(Context context) {
            super(context);
            rowHeight = 52 * context.getResources().getDisplayMetrics().density;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int rows = pageDays(pageDate).size() / 7;
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), (int) (rows * rowHeight));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            List<LocalDate> days = pageDays(pageDate);
            List<LocalDate> selectedList = selected == null
                    ? Collections.<LocalDate>emptyList() : Collections.singletonList(selected);
            LocalDate today = new LocalDate();
            float w = getWidth() / 7f;
            for (int i = 0; i < days.size(); i++) {
                LocalDate d = days.get(i);
                cell.set((i % 7) * w, (i / 7) * rowHeight, (i % 7 + 1) * w, (i / 7 + 1) * rowHeight);
                if (d.isBefore(startDate) || d.isAfter(endDate)) {
                    calendarPainter.onDrawDisableDate(canvas, cell, d);
                } else if (calendarState == CalendarState.MONTH && d.getMonthOfYear() != pageDate.getMonthOfYear()) {
                    calendarPainter.onDrawLastOrNextMonth(canvas, cell, d, selectedList);
                } else if (d.equals(today)) {
                    calendarPainter.onDrawToday(canvas, cell, d, selectedList);
                } else {
                    calendarPainter.onDrawCurrentMonthOrWeek(canvas, cell, d, selectedList);
                }
            }
        }

        /**
         * Only taps are handled in this stub, so a swipe does not change the page as it does in
         * NCalendar, and paging happens only through toLastPager and toNextPager.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                return true;
            }
            if (event.getActionMasked() != MotionEvent.ACTION_UP) {
                return super.onTouchEvent(event);
            }
            List<LocalDate> days = pageDays(pageDate);
            int col = Math.min(6, Math.max(0, (int) (event.getX() / (getWidth() / 7f))));
            int index = (int) (event.getY() / rowHeight) * 7 + col;
            if (index < 0 || index >= days.size()) {
                return true;
            }
            LocalDate d = days.get(index);
            if (!d.isBefore(startDate) && !d.isAfter(endDate)) {
                select(d, DateChangeBehavior.CLICK);
            }
            performClick();
            return true;
        }

        @Override
        public boolean performClick() {
            return super.performClick();
        }
    }

    /** Day numbers: today in red, the selected day ringed, other months and disabled days grey. */
    private static class DefaultPainter implements CalendarPainter {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        DefaultPainter(Context context) {
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(15 * context.getResources().getDisplayMetrics().scaledDensity);
        }

        /**
         * Only the day number is drawn in this stub, while NCalendar's own painter also draws
         * lunar dates and holiday marks.
         */
        private void draw(Canvas canvas, RectF rect, LocalDate date, int color, boolean ring) {
            if (ring) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.parseColor("#FF4081"));
                canvas.drawCircle(rect.centerX(), rect.centerY(), Math.min(rect.width(), rect.height()) / 2.5f, paint);
                paint.setStyle(Paint.Style.FILL);
            }
            paint.setColor(color);
            canvas.drawText(String.valueOf(date.getDayOfMonth()), rect.centerX(),
                    rect.centerY() - (paint.descent() + paint.ascent()) / 2, paint);
        }

        @Override
        public void onDrawToday(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> selectedDateList) {
            draw(canvas, rectF, localDate, Color.RED, selectedDateList.contains(localDate));
        }

        @Override
        public void onDrawCurrentMonthOrWeek(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> selectedDateList) {
            draw(canvas, rectF, localDate, Color.DKGRAY, selectedDateList.contains(localDate));
        }

        @Override
        public void onDrawLastOrNextMonth(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> selectedDateList) {
            draw(canvas, rectF, localDate, Color.LTGRAY, false);
        }

        @Override
        public void onDrawDisableDate(Canvas canvas, RectF rectF, LocalDate localDate) {
            draw(canvas, rectF, localDate, Color.parseColor("#EEEEEE"), false);
        }
    }
}

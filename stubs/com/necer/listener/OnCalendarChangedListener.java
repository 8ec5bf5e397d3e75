// Stand-in for the NCalendar library (not served here): told the page's year and month and the date, and why it changed.
package com.necer.listener;

import com.necer.calendar.ICalendar;
import com.necer.enumeration.DateChangeBehavior;

import org.joda.time.LocalDate;

public interface OnCalendarChangedListener {
    void onCalendarChange(ICalendar calendar, int year, int month, LocalDate localDate, DateChangeBehavior dateChangeBehavior);
}

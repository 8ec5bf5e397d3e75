// Stand-in for the NCalendar library (not served here): whether the calendar shows a month or a week.
package com.necer.enumeration;

public enum CalendarState {
    MONTH, WEEK
}

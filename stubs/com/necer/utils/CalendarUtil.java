// Stand-in for the NCalendar library (not served here): public holiday and make-up workday lists ("yyyy-MM-dd").
package com.necer.utils;

import java.util.Collections;
import java.util.List;

public final class CalendarUtil {
    private CalendarUtil() {
    }

    /** No holiday data ships with this stand-in. */
    public static List<String> getHolidayList() {
        return Collections.emptyList();
    }

    /** No workday data ships with this stand-in. */
    public static List<String> getWorkdayList() {
        return Collections.emptyList();
    }
}

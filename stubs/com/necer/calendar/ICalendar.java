// Stand-in for the NCalendar library (not served here): what a painter may ask of its calendar.
package com.necer.calendar;

import com.necer.enumeration.CheckModel;

public interface ICalendar {
    void setCheckMode(CheckModel checkModel);

    /** Redraws the days, e.g. after the painter's data changed. */
    void notifyCalendar();
}

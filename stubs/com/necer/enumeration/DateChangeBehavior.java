// Stand-in for the NCalendar library (not served here): what changed the calendar's date.
package com.necer.enumeration;

public enum DateChangeBehavior {
    CLICK, PAGE, API
}

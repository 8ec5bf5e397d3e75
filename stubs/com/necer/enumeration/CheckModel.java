// Stand-in for the NCalendar library (not served here): whether a day stays selected as the pages move.
package com.necer.enumeration;

public enum CheckModel {
    /** A day is always selected; paging moves it along. */
    SINGLE_DEFAULT_CHECKED,
    /** Only a tapped day is selected. */
    SINGLE_DEFAULT_UNCHECKED
}

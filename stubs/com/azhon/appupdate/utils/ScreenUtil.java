// Stand-in for the AppUpdate library's screen helper (not served here).
package com.azhon.appupdate.utils;

import android.content.Context;

public class ScreenUtil {
    /** Screen width in pixels. */
    public static int getWith(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}

// Stand-in for the AppUpdate library's preference helper (not served here): stores strings.
package com.azhon.appupdate.utils;

import android.content.Context;

public class SharePreUtil {
    private static final String NAME = "app_update_pref";

    public static String getString(Context context, String key, String defValue) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}

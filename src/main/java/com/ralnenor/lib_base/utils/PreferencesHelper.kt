/*
 * Reads and writes typed values in one private preference file named after the package, opening it
 * from the application context on every access. The plain put and remove functions write with
 * apply, in the background and without a result; the Commit variants write at once and return
 * whether the write succeeded.
 */
package com.ralnenor.lib_base.utils

import android.content.Context
import android.content.SharedPreferences
import com.ralnenor.lib_base.application.BaseApplication

/** The app's one preference file. */
private val preferences: SharedPreferences
    get() = BaseApplication.mAppContext.getSharedPreferences(
        BaseApplication.mAppContext.packageName + "_preferences", Context.MODE_PRIVATE
    )

/**
 * The default is also returned when the stored value is null.
 */
fun getPreferencesString(key: String, default: String): String = preferences.getString(key, default) ?: default

fun getPreferencesBoolean(key: String, default: Boolean): Boolean = preferences.getBoolean(key, default)

fun getPreferencesInt(key: String, default: Int): Int = preferences.getInt(key, default)

fun putPreferencesString(key: String, value: String?) = preferences.edit().putString(key, value).apply()

fun putPreferencesStringCommit(key: String, value: String?): Boolean = preferences.edit().putString(key, value).commit()

fun putPreferencesBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

fun putPreferencesBooleanCommit(key: String, value: Boolean): Boolean = preferences.edit().putBoolean(key, value).commit()

fun putPreferencesInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()

fun removePreferencesString(key: String) = preferences.edit().remove(key).apply()

/*
 * Saves a user font scale in its own preferences file and compares it with the font scale of the
 * system configuration.
 */
package com.ralnenor.module_main.manager

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import com.ralnenor.lib_base.application.BaseApplication

private val fontPref: SharedPreferences = BaseApplication.mAppContext.getSharedPreferences(
    BaseApplication.mAppContext.packageName + "_font",
    Context.MODE_PRIVATE
)

const val FONT_SIZE_SMALL = 0.85F
const val FONT_SIZE_NORMAL = 1.0F
const val FONT_SIZE_BIG = 1.15F
const val FONT_SIZE_SUPER_BIG = 1.3F

fun needChangeFontScale(configuration: Configuration): Boolean {
    // A value of -1 means no scale was saved, so nothing needs changing until one is. For example,
    // a saved 1.15 against a configuration scale of 1.0 returns true.
    val scale: Float = fontPref.getFloat("font_size", -1.0F)

    if (scale < 0) {
        return false
    }

    return scale != configuration.fontScale
}

fun getFontScale(configuration: Configuration): Float {
    return fontPref.getFloat("font_size", configuration.fontScale)
}

@JvmName("getFontScaleOf")
fun Configuration.getFontScale(): Float = getFontScale(this)

fun saveFontScale(scale: Float) {
    // commit() writes synchronously, so the value is on disk when this returns.
    fontPref.edit().putFloat("font_size", scale).commit()
}

/*
 * Keeps the chosen font, song or normal, both in memory and in preferences under base_font. When
 * song is chosen, it applies a lazily loaded serif typeface to a Paint.
 */
package com.ralnenor.module_main.manager

import android.graphics.Paint
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.ralnenor.lib_base.R
import com.ralnenor.lib_base.application.BaseApplication
import com.ralnenor.lib_base.utils.getPreferencesString
import com.ralnenor.lib_base.utils.putPreferencesString

/**
 * Read from preferences once, when the file is first loaded; after that, only the two setters
 * change it.
 */
var font = getPreferencesString("base_font", "song")
    private set
fun isFontSong(): Boolean = font == "song"

// The call form the font screen reads it by.
@JvmName("currentFont")
fun getFont(): String = font ?: "song"

fun setFontSong() {
    font = "song"
    putPreferencesString("base_font", "song")
}

fun setFontNormal() {
    font = "normal"
    putPreferencesString("base_font", "normal")
}

val fontSongTypeface: Typeface? by lazy {
    ResourcesCompat.getFont(BaseApplication.mAppContext, R.font.base_source_han_serif)
}


fun Paint?.setRalnenorFont() {
    this ?: return
    if (isFontSong()) {
        this.typeface = fontSongTypeface
    }
}

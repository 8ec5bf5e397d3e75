/*
 * Edit text that switches to the shared song typeface when the global font value equals "song".
 * Every constructor calls init, so inflated and code-built instances behave the same.
 */
package com.ralnenor.lib_base.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.ralnenor.module_main.manager.font
import com.ralnenor.module_main.manager.fontSongTypeface

class RalnenorEditText : AppCompatEditText {

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // The font value is read only during construction, so a widget that already exists keeps
        // its typeface when the value changes later.
        if (font == "song") {
            typeface = fontSongTypeface
            includeFontPadding = false
        }
    }
}

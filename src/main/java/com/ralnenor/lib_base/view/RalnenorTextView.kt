/*
 * Text view that applies the song typeface and removes the extra font padding when the shared font
 * value is "song". The check runs once, in whichever constructor is used, so later changes to that
 * value do not restyle views that already exist.
 */
package com.ralnenor.lib_base.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.ralnenor.module_main.manager.font
import com.ralnenor.module_main.manager.fontSongTypeface

/**
 * Same font rule as RalnenorEditText; keep the two in step when changing the check.
 */
class RalnenorTextView : AppCompatTextView {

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
        if (font == "song") {
            typeface = fontSongTypeface
            includeFontPadding = false
        }
    }
}

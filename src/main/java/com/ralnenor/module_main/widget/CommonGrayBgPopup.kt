/*
 * A PopupWindow whose content is a single TextView: white 12sp text with dp padding over a
 * translucent dark background, sized to wrap its text. setHint replaces that text, and outside
 * touches are enabled on the window.
 */
package com.ralnenor.module_main.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.ralnenor.lib_base.ext.dp

/**
 * A small grey bubble that shows one hint text under its anchor; a tap outside closes it.
 */
class CommonGrayBgPopup(context: Context) : PopupWindow(context) {

    private val tvHint = TextView(context).apply {
        setTextColor(Color.WHITE)
        textSize = 12f
        setPadding(10.dp, 6.dp, 10.dp, 6.dp)
    }

    init {
        contentView = tvHint
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The colour string is ARGB, so the alpha byte CC (204 of 255) draws the grey at about 80%
        // opacity.
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#CC333333")))
        isOutsideTouchable = true
    }

    fun setHint(hint: String) {
        tvHint.text = hint
    }
}

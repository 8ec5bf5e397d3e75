/*
 * Fixes the TextView to one line with a marquee that repeats without end (limit -1). The scroll
 * runs only while the view is selected or reports focus. That is why setMarqueeTv and
 * startAndTextAnim set isSelected, and why isFocused always answers true: the scroll keeps going
 * when another view has the focus.
 */
package com.ralnenor.module_main.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

/** A one-line text that scrolls sideways when it does not fit. */
class HorizontalMarqueeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    init {
        isSingleLine = true
        ellipsize = TextUtils.TruncateAt.MARQUEE
        marqueeRepeatLimit = -1
        isFocusable = true
        isFocusableInTouchMode = true
    }

    /** Shows text and (re)starts the scroll. */
    fun setMarqueeTv(text: String) {
        setText(text)
        isSelected = true
    }

    /** Starts the scroll again. */
    fun startAndTextAnim() {
        isSelected = true
    }

    /** The view showing the text (this one), for click listeners. */
    val andTextView: TextView
        get() = this

    override fun isFocused(): Boolean = true
}

package com.ralnenor.module_community.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** An activity title: a state icon before the text and a tip colour for its fold mark. */
class SpannableFoldTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    companion object {
        const val ELLIPSIZE_END = "..."
    }

    private var mTipColor = currentTextColor

    fun setDrawRes(res: Int) {
        setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0)
    }

    fun setMTipColor(color: Int) {
        mTipColor = color
    }
}

/*
 * Highlights every occurrence of a keyword by overriding setText, and puts a drawable at the start
 * through setDrawRes. The keyword and the colour apply only to later setText calls, so set them
 * before the text.
 */
package com.ralnenor.module_community.view

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * An activity title: a state icon before the text, and the search keyword (setKeyword) shown in the tip
 * colour wherever it occurs in the text set afterwards.
 */
class SpannableFoldTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    companion object {
        const val ELLIPSIZE_END = "..."
    }

    /**
     * Starts as the current text colour, so without setMTipColor the keyword looks unchanged.
     */
    private var mTipColor = currentTextColor
    private var keyword: String? = null

    fun setDrawRes(res: Int) {
        setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0)
    }

    fun setMTipColor(color: Int) {
        mTipColor = color
    }

    fun setKeyword(keyword: String?) {
        this.keyword = keyword
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        val key = keyword
        // Null or empty text, or no keyword, falls back to plain setText with no spans.
        if (text.isNullOrEmpty() || key.isNullOrEmpty()) return super.setText(text, type)
        val span = SpannableString(text)
        var start = text.indexOf(key)
        while (start >= 0) {
            span.setSpan(ForegroundColorSpan(mTipColor), start, start + key.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The next search starts after the match, so matches never overlap: "aaa" with key
            // "aa" colours only the first two characters.
            start = text.indexOf(key, start + key.length)
        }
        super.setText(span, BufferType.SPANNABLE)
    }
}

/*
 * TextView that puts an image span in front of its current text and then cuts the text to maxLines
 * with an ending marker. setDrawable rebuilds the text and passes the resulting layout to
 * translateText, posting to wait for one when none exists yet.
 */
package com.ralnenor.module_community.view

import android.content.Context
import android.text.Layout
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.ralnenor.lib_base.utils.CenterSpaceImageSpan

class SpanTextView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : AppCompatTextView(context, attrs, defStyleAttr) {

    fun setDrawable(res: Int){
        val oriText = text
        val spantext = SpannableString("abcd")
        var drawable = context?.getDrawable(res)
        drawable?.let{
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
        }

        // The image span covers all four placeholder characters, so they display as the image. Two
        // spaces then separate it from the original text.
        spantext.setSpan(CenterSpaceImageSpan(context, res), 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        text = ""
        append(spantext)
        append("  ")
        append(oriText)
        val layout = layout
        if (layout != null) translateText(layout) else post { this.layout?.let { translateText(it) } }
    }

    fun translateText(layout: Layout){
        // Does nothing when the text fits. Otherwise it keeps everything up to the visible end of
        // the last allowed line and appends the marker.
        if (layout.lineCount > maxLines){
            val endLine = maxLines - 1
            val mBuilder = SpannableStringBuilder().apply {
                val lineStart = layout.getLineStart(endLine)
                //获取最后一行文字可见的结束位置
                var lineEnd = layout.getLineVisibleEnd(endLine)
                val breakText = paint.breakText(
                    text, lineStart, lineEnd, false,
                    paint.measureText(""), null
                )
                lineEnd -= breakText
                append(text.subSequence(0, lineEnd))
                append(SpannableFoldTextView.ELLIPSIZE_END)
            }
            text = mBuilder
        }
    }
}

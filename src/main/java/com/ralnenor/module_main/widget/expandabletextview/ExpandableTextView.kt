package com.ralnenor.module_main.widget.expandabletextview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view that shows a long text folded to a few lines; a tap unfolds or folds it again.
 */
open class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    var foldLines = 3
    private var expanded = false
    // Shown after the content by the next setContent (the three-check rows put the word count there).
    private var endContent = ""

    init {
        setOnClickListener {
            expanded = !expanded
            maxLines = if (expanded) Int.MAX_VALUE else foldLines
        }
    }

    fun setContent(content: String?) {
        expanded = false
        maxLines = foldLines
        text = (content ?: "") + endContent
    }

    fun setEndExpendContent(end: String?) {
        endContent = end ?: ""
    }
}

/*
 * Folding works through maxLines alone. setContent resets the view to folded at foldLines and sets
 * the text with endContent after it. The click listener installed by
 * setExpandOrContractClickListener switches maxLines between foldLines and no limit. Call
 * setEndExpendContent before setContent, because the ending is read only there.
 */
package com.ralnenor.module_main.widget.expandabletextview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.ralnenor.module_main.widget.expandabletextview.app.StatusType

/**
 * A text view that shows a long text folded to a few lines; a tap unfolds or folds it again where a listener is set.
 */
open class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    /**
     * Read at each fold, so a new value shows from the next setContent or fold.
     */
    var foldLines = 3
    private var expanded = false
    private var statusListener: ((StatusType) -> Unit)? = null
    private var realExpandOrContract = true
    // Shown after the content by the next setContent (the three-check rows put the word count there).
    private var endContent = ""

    /** Reports each tap as the state asked for (expand or contract); without it a tap goes to the row the text stands in. */
    fun setExpandOrContractClickListener(listener: (StatusType) -> Unit, needRealExpandOrContract: Boolean = true) {
        statusListener = listener
        realExpandOrContract = needRealExpandOrContract
        setOnClickListener {
            // The status is worked out before the flip, so a tap on folded text reports
            // STATUS_EXPAND.
            val status = if (expanded) StatusType.STATUS_CONTRACT else StatusType.STATUS_EXPAND
            // With needRealExpandOrContract false the listener decides and the text stays folded.
            if (realExpandOrContract) {
                expanded = !expanded
                maxLines = if (expanded) Int.MAX_VALUE else foldLines
            }
            statusListener?.invoke(status)
        }
    }

    fun setContent(content: String?) {
        expanded = false
        maxLines = foldLines
        // Content "Hello" with the ending " 5" shows "Hello 5"; a null content shows the ending
        // alone.
        text = (content ?: "") + endContent
    }

    fun setEndExpendContent(end: String?) {
        endContent = end ?: ""
    }
}

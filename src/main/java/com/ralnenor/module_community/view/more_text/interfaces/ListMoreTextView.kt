/*
 * Passes a touch on to the link handling only when it lands on a ClickableSpan. Any other touch
 * returns false, so the parent row receives it.
 */
package com.ralnenor.module_community.view.more_text.interfaces

import android.content.Context
import android.text.Spanned
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.MotionEvent

/** The post text of a list row (same topic links as the detail page); a touch off a topic link is the row's (it opens the post). */
class ListMoreTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ListTextView(context, attrs) {

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Turns the touch point into a character offset by removing the padding and adding the
        // scroll. It is null while no layout exists yet.
        val at = layout?.let { it.getOffsetForHorizontal(it.getLineForVertical(event.y.toInt() - totalPaddingTop + scrollY), event.x - totalPaddingLeft + scrollX) }
        val onLink = at != null && (text as? Spanned)?.getSpans(at, at, ClickableSpan::class.java)?.isNotEmpty() == true
        return onLink && super.onTouchEvent(event)
    }
}

/*
 * Keeps each inserted item as a Range span over its shown text, so the editor's own span tracking
 * moves the ranges as the text is edited. insertText adds the text and its span at the cursor.
 * mRangeManager reads the spans back sorted by start. whenDelText removes the spans that a
 * deletion overlaps, but leaves their text in place.
 */
package com.ralnenor.module_community.view.et

import android.content.Context
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * Post text that holds inserted topics as coloured ranges; mRangeManager lists them in text order and a
 * deletion that touches a range drops it.
 */
class AitEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    /** One inserted item: its upload form, and where it stands in the text (the span follows edits). */
    class Range(val uploadFormatText: String, color: Int) : ForegroundColorSpan(color)

    val mRangeManager: List<Range>
        get() = text?.let { t -> t.getSpans(0, t.length, Range::class.java).sortedBy { t.getSpanStart(it) } }
            ?: emptyList()

    fun insertText(data: InsertData) {
        val editable = text ?: return
        // selectionStart is -1 when there is no cursor; coerceAtLeast turns that into 0, so the
        // text goes at the start.
        val start = selectionStart.coerceAtLeast(0)
        val shown = data.showText()
        editable.insert(start, shown)
        editable.setSpan(Range(data.uploadFormatText(), data.color()), start, start + shown.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        setSelection(start + shown.length)
    }

    /** Called before the text changes [start, end) by count characters (negative: a deletion). */
    fun whenDelText(start: Int, end: Int, count: Int) {
        val editable = text ?: return
        // Insertions and replacements with count ≥ 0 keep every range.
        if (count >= 0) return
        // For example, a range at [5,10) and a deletion over [8,9) overlap, so that span is
        // removed.
        mRangeManager.filter { editable.getSpanStart(it) < end && editable.getSpanEnd(it) > start }
            .forEach { editable.removeSpan(it) }
    }
}

/*
 * Builds spanned text for TextViews. Each helper wraps the text in a SpannableString or builder
 * and attaches a color, style or click span with exclusive bounds, so text inserted at a span's
 * edges does not take on its style. Ranges arrive as inclusive IntRanges and pass through bounds,
 * which clamps them to the text before setSpan, so out-of-range indices do not throw.
 */
package com.ralnenor.lib_base.ext

import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt

/** Clamps an inclusive range to a text of length len, as a start..end-exclusive pair. */
private fun IntRange.bounds(len: Int): Pair<Int, Int> {
    val start = first.coerceIn(0, len)
    // For example, 2..9 on a text of length 5 gives start 2 and end 10, clamped to 5. An empty
    // range such as 4..1 gets its end raised to its start, so the result is an empty span rather
    // than an exception.
    val end = (last + 1).coerceIn(start, len)
    return start to end
}

/** This text with the characters of range in color. */
fun String.toColorSpan(range: IntRange, @ColorInt color: Int): CharSequence {
    val (start, end) = range.bounds(length)
    return SpannableString(this).apply { setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
}

/** This text with the characters of range (or span) in style, bold by default. */
fun String.toStyleSpan(range: IntRange? = null, style: Int = Typeface.BOLD, span: IntRange? = null): CharSequence {
    // With neither range nor span given, indices covers the whole text, so by default the whole
    // text is bolded.
    val (start, end) = (range ?: span ?: indices).bounds(length)
    return SpannableString(this).apply { setSpan(StyleSpan(style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
}

/** This text with every occurrence of keyword in color. */
fun String?.toHighlightColorSpan(keyword: String?, @ColorInt color: Int): CharSequence {
    val text = this ?: ""
    val spannable = SpannableString(text)
    // A null or empty keyword returns the text unstyled; an empty one would otherwise match at the
    // same index forever.
    if (!keyword.isNullOrEmpty()) {
        var index = text.indexOf(keyword)
        while (index >= 0) {
            spannable.setSpan(ForegroundColorSpan(color), index, index + keyword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The search resumes after each match, so matches never overlap: keyword "aa" colors
            // 0..2 and 2..4 in "aaaa", but only the first two characters in "aaa". Matching is
            // case-sensitive.
            index = text.indexOf(keyword, index + keyword.length)
        }
    }
    return spannable
}

/** Shows source with every occurrence of key in highLightColor. */
fun TextView.highlightColorSpan(key: String?, source: String?, @ColorInt highLightColor: Int) {
    text = source.toHighlightColorSpan(key, highLightColor)
}

@JvmName("highlightColorSpanIn")
fun highlightColorSpan(textView: TextView, key: String?, source: String?, @ColorInt highLightColor: Int) =
    textView.highlightColorSpan(key, source, highLightColor)

/** Shows text with the characters of range in color. */
fun TextView.colorSpan(text: String, range: IntRange, @ColorInt color: Int) {
    this.text = text.toColorSpan(range, color)
}

/** Appends text in color. */
fun TextView.appendColorSpan(text: String, @ColorInt color: Int) {
    append(SpannableString(text).apply { setSpan(ForegroundColorSpan(color), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) })
}

/** Appends text in style (Typeface.BOLD etc.). */
fun TextView.appendStyleSpan(text: String, style: Int) {
    append(SpannableString(text).apply { setSpan(StyleSpan(style), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) })
}

/** Shows text with the characters of clickIndex in color; a tap on them runs onClick. */
fun TextView.clickSpan(text: String, clickIndex: IntRange, @ColorInt color: Int, onClick: () -> Unit) {
    val (start, end) = clickIndex.bounds(text.length)
    this.text = SpannableStringBuilder(text).apply {
        setSpan(object : ClickableSpan() {
            // onClick() with no argument calls the outer callback parameter, not this override.
            override fun onClick(widget: View) = onClick()

            override fun updateDrawState(ds: TextPaint) {
                // This replaces the link color and underline that ClickableSpan would otherwise
                // draw.
                ds.color = color
                ds.isUnderlineText = false
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, so onClick
    // would never run.
    movementMethod = LinkMovementMethod.getInstance()
}

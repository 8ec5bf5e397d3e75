/*
 * Turns named substrings of a text into colored clickable links on a checkbox or a TextView. Each
 * (text, action) pair gets its own span. LinkMovementMethod lets taps reach the spans, and the
 * transparent highlight leaves no background on tap.
 */
package com.ralnenor.module_main.utils

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import com.ralnenor.module_main.R
import com.google.android.material.checkbox.MaterialCheckBox

fun MaterialCheckBox.setCheckBox(content: String, clicks: List<Pair<String, () -> Unit>>, color: Int = resources.getColor(R.color.ff007eff)) {
    val ssbHelper = SpannableStringBuilder(content)

    for (click in clicks) {
        val clickSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                click.second()
            }

            // Setting only the color without calling super drops the default link underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
            }
        }

        // Only the first occurrence is linked: for content "Agree to Terms" and "Terms", indexOf
        // gives 9 and the span covers 9 to 14. Text that is not found gives -1, and setSpan
        // throws.
        ssbHelper.setSpan(clickSpan, content.indexOf(click.first, 0), content.indexOf(click.first, 0) + click.first.length, SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    movementMethod = LinkMovementMethod.getInstance()
    text = ssbHelper
    highlightColor = Color.TRANSPARENT
}

/**
 * Works the same as setCheckBox but with a different default color.
 */
fun TextView.setClickText(content: String, clicks: List<Pair<String, () -> Unit>>, color: Int = resources.getColor(R.color.ff529aff)) {
    val ssbHelper = SpannableStringBuilder(content)

    for (click in clicks) {
        val clickSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                click.second()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
            }
        }

        ssbHelper.setSpan(clickSpan, content.indexOf(click.first, 0), content.indexOf(click.first, 0) + click.first.length, SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    movementMethod = LinkMovementMethod.getInstance()
    text = ssbHelper
    highlightColor = Color.TRANSPARENT
}

/**
 * JvmName gives this view-first form a JVM name distinct from the extension, whose static
 * signature would otherwise be identical.
 */
@JvmName("setClickTextOf")
fun setClickText(view: TextView, content: String, clicks: List<Pair<String, () -> Unit>>, color: Int = view.resources.getColor(R.color.ff529aff)) =
    view.setClickText(content, clicks, color)

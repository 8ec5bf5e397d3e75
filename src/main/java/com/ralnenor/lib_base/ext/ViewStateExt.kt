/*
 * Small view helpers. They cover visibility toggles (the vararg forms skip nulls) and
 * enable/disable with a dimmed alpha. Layout-size and margin setters write layoutParams back so
 * the change takes effect, and an animated height is built on them. There is also a bitmap
 * snapshot, a throttled click listener, toolbar icon tinting and a two-decimal input filter.
 */
package com.ralnenor.lib_base.ext

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.InputFilter
import android.text.Spanned
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.annotation.ColorRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun visible(vararg views: View?) = views.forEach { it?.visible() }

fun gone(vararg views: View?) = views.forEach { it?.gone() }

fun invisible(vararg views: View?) = views.forEach { it?.invisible() }

fun View.isVisible(): Boolean = visibility == View.VISIBLE

fun View.enable() {
    isEnabled = true
    alpha = 1f
}

fun View.disable() {
    isEnabled = false
    // Alpha follows the enabled state, 1 when enabled and 0.5 when disabled, so enable() restores
    // full opacity.
    alpha = 0.5f
}

/** Sets the layout height in px. */
fun View.height(height: Int) {
    // A view with no layout params yet gets MATCH_PARENT width. Reassigning layoutParams is what
    // requests the new layout.
    val params = layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
    params.height = height
    layoutParams = params
}

/** Sets the layout width and height in px. */
fun View.widthAndHeight(width: Int, height: Int) {
    val params = layoutParams ?: ViewGroup.LayoutParams(width, height)
    params.width = width
    params.height = height
    layoutParams = params
}

/** Sets the margins given (px); the others keep their values. */
fun View.margin(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
    // A view whose parent gives no MarginLayoutParams is left unchanged.
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.setMargins(left ?: params.leftMargin, top ?: params.topMargin, right ?: params.rightMargin, bottom ?: params.bottomMargin)
    layoutParams = params
}

/** Animates the layout height to targetHeight (px). */
fun View.animateHeight(targetHeight: Int, duration: Long = 200, listener: Animator.AnimatorListener? = null) {
    // height here is the view's current laid-out height, so the animation starts from what is on
    // screen. Each frame calls the height(Int) extension, which lays the view out again.
    ValueAnimator.ofInt(height, targetHeight).apply {
        this.duration = duration
        addUpdateListener { height(it.animatedValue as Int) }
        listener?.let { addListener(it) }
        start()
    }
}

/** A snapshot of the view as drawn, or null before it is laid out. */
fun View.toBitmap(): Bitmap? {
    if (width <= 0 || height <= 0) return null
    // ARGB_8888 uses 4 bytes per pixel, so a 1080 × 1920 view takes about 8.3 MB.
    return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { draw(Canvas(it)) }
}

/** Click listener that ignores a second tap within 500 ms. */
fun View.click(block: (View) -> Unit) {
    // Each click call keeps its own last time in this closure, so throttling is per listener: taps
    // at 0, 300 and 600 ms run the block at 0 and at 600.
    var last = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - last >= 500) {
            last = now
            block(it)
        }
    }
}

/** Runs block on a tap (down then up) on the view, whatever spans or listeners it has. */
fun View.performTouchClick(block: (View) -> Unit) {
    setOnTouchListener { v, event ->
        if (event.action == MotionEvent.ACTION_UP) {
            // block runs on every ACTION_UP this listener sees, before the view handles that
            // event.
            block(v)
            if (!v.isClickable) v.performClick()
        }
        // Returning false leaves the event to the view's own handling, so its spans and click
        // listeners still react.
        false
    }
}

/** Tints the toolbar's navigation and overflow icons. */
fun Toolbar.setIconColor(@ColorRes color: Int) {
    // SRC_ATOP colors only the icon's opaque pixels and keeps its transparency, so the shape stays
    // intact.
    val filter = PorterDuffColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_ATOP)
    navigationIcon?.colorFilter = filter
    overflowIcon?.colorFilter = filter
    // Only items already in the menu are tinted; items added later keep their own color.
    for (i in 0 until menu.size()) menu.getItem(i).icon?.colorFilter = filter
}

/** Money input: digits with at most two decimals. */
fun EditText.limitTwoDecimal() {
    // Assigning filters replaces any filters the EditText already had, such as a length limit.
    filters = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
        val result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length)
        // null accepts the edit and "" rejects it. "12.3" plus "4" becomes "12.34" and passes,
        // "12.345" is refused, and "." alone passes.
        if (result.isEmpty() || result.matches(Regex("\\d*(\\.\\d{0,2})?"))) null else ""
    })
}

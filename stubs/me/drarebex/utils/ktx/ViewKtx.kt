// Stand-in for the drarebex utils library (not served here): View helpers.
package me.drarebex.utils.ktx

import android.view.View

private const val DEBOUNCE_MS = 500L

/** A click listener that ignores a second click within half a second. */
infix fun View.onDebouncedClick(block: (View) -> Unit) {
    var last = 0L
    setOnClickListener { v ->
        val now = System.currentTimeMillis()
        if (now - last >= DEBOUNCE_MS) {
            last = now
            block(v)
        }
    }
}

@JvmName("onDebouncedClickOf")
fun onDebouncedClick(view: View, block: (View) -> Unit) = view.onDebouncedClick(block)

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

// Stand-in for the drarebex utils library (not served here): View helpers.
package me.drarebex.utils.ktx

import android.os.SystemClock
import android.view.View

private const val DEBOUNCE_MS = 500L

/** A click listener that ignores a second click within half a second (on the system's uptime clock). */
infix fun View.onDebouncedClick(block: (View) -> Unit) {
    var last = -DEBOUNCE_MS
    setOnClickListener { v ->
        val now = SystemClock.uptimeMillis()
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

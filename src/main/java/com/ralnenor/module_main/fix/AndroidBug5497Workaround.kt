/*
 * Calling assistActivity registers a global-layout listener on the first child of the activity's
 * content frame. After each layout, resize compares the visible window frame with the root height
 * and sets the child's height to either the visible part or the full height.
 */
package com.ralnenor.module_main.fix

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout

/** Resizes a full-screen activity's content to the part the soft keyboard leaves visible. */
class AndroidBug5497Workaround private constructor(activity: Activity) {
    /**
     * Requires setContentView to have run before assistActivity, because the content frame's first
     * child is read here.
     */
    private val child: View = (activity.findViewById<FrameLayout>(android.R.id.content)).getChildAt(0)
    /**
     * Starts at 0, so the first layout pass always applies a height.
     */
    private var usableHeightPrevious = 0

    init {
        child.viewTreeObserver.addOnGlobalLayoutListener { resize() }
    }

    private fun resize() {
        val r = Rect()
        child.getWindowVisibleDisplayFrame(r)
        val usableHeightNow = r.bottom - r.top
        if (usableHeightNow != usableHeightPrevious) {
            val full = child.rootView.height
            val params = child.layoutParams
            // A hidden part larger than a quarter of the root counts as the keyboard being open.
            // For example, with a root of 2000 and 1200 visible, 800 is over 500, so the height
            // becomes 1200; with 1900 visible, 100 is under 500, so the full 2000 is used.
            params.height = if (full - usableHeightNow > full / 4) usableHeightNow else full
            child.requestLayout()
            // Stored so that layouts without a change in visible height do nothing.
            usableHeightPrevious = usableHeightNow
        }
    }

    companion object {
        @JvmStatic
        fun assistActivity(activity: Activity) {
            // No reference is returned; the instance stays alive through the listener it
            // registered.
            AndroidBug5497Workaround(activity)
        }
    }
}

/*
 * Decides whether a touch should hide the soft keyboard, judged only by the EditText's vertical
 * span.
 */
package com.ralnenor.lib_base.tools

import android.view.MotionEvent
import android.view.View
import android.widget.EditText

object SoftKeyboardTools {

    @JvmStatic
    fun shouldHideInput(v: View?, ev: MotionEvent): Boolean {
        if (v is EditText) {
            val leftTop = intArrayOf(0, 0)
            v.getLocationInWindow(leftTop)
            val top = leftTop[1]
            val bottom = top + v.height
            // Strict bounds: with top 100 and height 50, y of 100 or 160 hides, but 120 does not.
            return !(ev.y > top && ev.y < bottom)

        }
        // 如果焦点不是EditText则忽略
        return false
    }

}

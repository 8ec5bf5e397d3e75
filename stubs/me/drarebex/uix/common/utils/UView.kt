// Stand-in for the drarebex uix library (not served here): size conversions.
package me.drarebex.uix.common.utils

import android.content.res.Resources

object UView {
    fun dp2px(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}

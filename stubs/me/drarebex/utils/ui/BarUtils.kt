// Stand-in for the drarebex utils library (not served here): navigation and status bar looks.
package me.drarebex.utils.ui

import android.app.Activity
import android.view.View

object BarUtils {
    @Suppress("DEPRECATION")
    fun setNavBarVisibility(activity: Activity, isVisible: Boolean) {
        val decor = activity.window.decorView
        val flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        decor.systemUiVisibility = if (isVisible) decor.systemUiVisibility and flags.inv() else decor.systemUiVisibility or flags
    }

    /** Dark status bar icons when isLightMode (for a light background). */
    @Suppress("DEPRECATION")
    fun setStatusBarLightMode(activity: Activity, isLightMode: Boolean) {
        val decor = activity.window.decorView
        val flag = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        decor.systemUiVisibility = if (isLightMode) decor.systemUiVisibility or flag else decor.systemUiVisibility and flag.inv()
    }
}

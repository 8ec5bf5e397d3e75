/*
 * Adds a text banner to the activity's decor view, or removes it, finding it again by its tag.
 * Showing always removes any old banner first, so at most one is present, and the banner stays
 * until hidePermissionIntroduce is called.
 */
package com.ralnenor.lib_base.utils

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.ralnenor.lib_base.ext.dp
import me.drarebex.utils.permission.PermissionUtils

/**
 * A banner at the top of the screen telling why a permission is asked, shown while the system
 * permission dialog is up.
 */
object PermissionIntroduceUtils {
    private const val TAG = "permission_introduce"

    fun showPermissionIntroduce(activity: Activity, permission: Int) {
        // Clearing first keeps repeated calls from stacking banners.
        hidePermissionIntroduce(activity)
        // Held already: no system dialog comes up (and no result hides the banner)
        if (PermissionUtils.hasPermissions(activity, permission)) return
        val decor = activity.window?.decorView as? ViewGroup ?: return
        val banner = TextView(activity).apply {
            tag = TAG
            text = "为了正常使用该功能，需要您授予相关权限（$permission）"
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.parseColor("#CC000000"))
            setPadding(16.dp, 12.dp, 16.dp, 12.dp)
        }
        // Added as the last child of the decor with top gravity, so it is drawn over the content
        // at the top of the screen.
        decor.addView(banner, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP))
    }

    fun hidePermissionIntroduce(activity: Activity) {
        val decor = activity.window?.decorView as? ViewGroup ?: return
        // Does nothing when no banner is present.
        decor.findViewWithTag<TextView>(TAG)?.let { decor.removeView(it) }
    }
}

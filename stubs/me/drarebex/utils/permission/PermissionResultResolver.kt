// Stand-in for the drarebex utils library (not served here): an activity that keeps the callback of its pending permission request.
package me.drarebex.utils.permission

import me.drarebex.utils.permission.callback.OnGetPermissionCallback

interface PermissionResultResolver {
    fun setOnGetPermissionCallback(onGetPermissionCallback: OnGetPermissionCallback)
}

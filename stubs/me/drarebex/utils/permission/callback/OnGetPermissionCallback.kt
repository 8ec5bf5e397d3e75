// Stand-in for the drarebex utils library (not served here): told when the permissions asked for were granted.
package me.drarebex.utils.permission.callback

fun interface OnGetPermissionCallback {
    fun onGetPermission()
}

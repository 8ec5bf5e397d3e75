// Stand-in for the drarebex utils library (not served here): the outcome of a permission request.
package me.drarebex.utils.permission.callback

interface PermissionResultCallback {
    fun onPermissionGranted()

    fun onPermissionDenied(permissions: List<String>)
}

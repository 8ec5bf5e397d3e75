// Stand-in for the drarebex utils library (not served here): runs the waiting callback on grant, tells the user on denial.
package me.drarebex.utils.permission.callback

import android.app.Activity
import me.drarebex.utils.ui.ToastUtils

class PermissionResultCallbackImpl(
    private val activity: Activity,
    private val onGetPermissionCallback: OnGetPermissionCallback?
) : PermissionResultCallback {
    override fun onPermissionGranted() {
        onGetPermissionCallback?.onGetPermission()
    }

    override fun onPermissionDenied(permissions: List<String>) {
        ToastUtils.showShort("未获得所需权限")
    }
}

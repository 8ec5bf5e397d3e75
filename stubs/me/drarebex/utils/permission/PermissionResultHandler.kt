// Stand-in for the drarebex utils library (not served here): turns onRequestPermissionsResult into granted or denied.
package me.drarebex.utils.permission

import android.app.Activity
import android.content.pm.PackageManager
import me.drarebex.utils.permission.callback.PermissionResultCallback

object PermissionResultHandler {
    /** Only results of requests made by PermissionUtils (codes 0xFF00..0xFFFF) are handled. */
    fun handlePermissionsResult(
        activity: Activity,
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
        callback: PermissionResultCallback
    ) {
        if (requestCode and 0xFF00 != 0xFF00) return
        val denied = permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) != PackageManager.PERMISSION_GRANTED }
        if (permissions.isNotEmpty() && denied.isEmpty()) callback.onPermissionGranted() else callback.onPermissionDenied(denied)
    }
}

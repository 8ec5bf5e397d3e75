// Stand-in for the drarebex utils library (not served here): permission groups by code; asks for the missing ones.
package me.drarebex.utils.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import me.drarebex.utils.permission.callback.OnGetPermissionCallback

object PermissionUtils {
    const val STORAGE = 0xFF01
    const val LOCATION = 0xFF03
    const val CAMERA = 0xFF08

    fun permissionsOf(code: Int): List<String> = when (code) {
        STORAGE -> if (Build.VERSION.SDK_INT >= 33) {
            listOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        LOCATION -> listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        CAMERA -> listOf(Manifest.permission.CAMERA)
        else -> emptyList()
    }

    private fun missing(context: Context, codes: IntArray): List<String> =
        codes.flatMap { permissionsOf(it) }.distinct()
            .filter { ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED }

    fun hasPermissions(context: Context, vararg codes: Int): Boolean = missing(context, codes).isEmpty()

    /**
     * Runs onGranted now when every permission of the codes is held. Otherwise asks for the
     * missing ones under the first code; the activity, if it is a PermissionResultResolver, keeps
     * onGranted until its result handler reports the grant.
     */
    fun checkPermissions(activity: Activity, onGranted: () -> Unit, vararg codes: Int) {
        val missing = missing(activity, codes)
        if (missing.isEmpty()) {
            onGranted()
            return
        }
        (activity as? PermissionResultResolver)?.setOnGetPermissionCallback(OnGetPermissionCallback { onGranted() })
        ActivityCompat.requestPermissions(activity, missing.toTypedArray(), codes.firstOrNull() ?: STORAGE)
    }
}

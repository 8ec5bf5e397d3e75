// Stand-in for the drarebex utils library (not served here): permission checks by code (see PermissionUtils).
package me.drarebex.utils.ktx

import android.app.Activity
import me.drarebex.utils.UtilsApp
import me.drarebex.utils.permission.PermissionUtils

fun Activity.checkPermissions(onGranted: () -> Unit, vararg codes: Int) =
    PermissionUtils.checkPermissions(this, onGranted, *codes)

fun hasPermissions(vararg codes: Int): Boolean = PermissionUtils.hasPermissions(UtilsApp.getApp(), *codes)

fun checkCameraPermission(activity: Activity, onGranted: () -> Unit) =
    PermissionUtils.checkPermissions(activity, onGranted, PermissionUtils.CAMERA)

fun checkStoragePermission(activity: Activity, onGranted: () -> Unit) =
    PermissionUtils.checkPermissions(activity, onGranted, PermissionUtils.STORAGE)

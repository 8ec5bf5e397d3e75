/*
 * Shows a permission introduction before each permission request and runs callback from the
 * request's completion.
 */
package com.ralnenor.module_main.utils

import android.app.Activity

import com.ralnenor.lib_base.utils.PermissionIntroduceUtils

import me.drarebex.utils.permission.PermissionResultResolver
import me.drarebex.utils.permission.PermissionUtils

/**
 * 两个权限时依次申请，前一个通过后再申请下一个
 */
fun <T> T.checkPermissionsWithDenied(callback: () -> Unit, vararg permissions: Int) where T : Activity, T : PermissionResultResolver {
    // At least one permission is required, because every branch reads permissions[0] and an empty
    // array throws.
    if (permissions.size == 1) {
        PermissionIntroduceUtils.showPermissionIntroduce(this, permissions[0])
        PermissionUtils.checkPermissions(this, { callback() }, *permissions)
    } else if (permissions.size == 2) {
        // With exactly two permissions, the second introduction and request start inside the first
        // request's callback, and callback runs only from the second request.
        PermissionIntroduceUtils.showPermissionIntroduce(this, permissions[0])
        PermissionUtils.checkPermissions(this, {
            PermissionIntroduceUtils.showPermissionIntroduce(this, permissions[1])
            PermissionUtils.checkPermissions(this, { callback() }, permissions[1])
        }, permissions[0])
    } else {
        // Three or more permissions show only the first introduction and are requested all
        // together.
        PermissionIntroduceUtils.showPermissionIntroduce(this, permissions[0])
        PermissionUtils.checkPermissions(this, { callback() }, *permissions)
    }
}

// Also called with the activity as first argument.
@JvmName("checkPermissionsWithDeniedFor")
fun <T> checkPermissionsWithDenied(activity: T, isGranted: () -> Unit, vararg permissions: Int) where T : Activity, T : PermissionResultResolver =
    activity.checkPermissionsWithDenied(isGranted, *permissions)

/*
 * Starts news reading after a permission check, but only when the result reports the permission as
 * granted.
 */
package com.ralnenor.module_main.activity

import com.lzf.easyfloat.interfaces.OnPermissionResult

internal class NewsDetailPermissionResult(private val activity: NewsDetailActivity) :
    OnPermissionResult {
    override fun permissionResult(isOpen: Boolean) {
        if (isOpen) {
            activity.startReadNews()
        }
    }
}

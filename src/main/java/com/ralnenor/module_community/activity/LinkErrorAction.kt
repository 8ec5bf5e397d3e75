/*
 * Shows a failed link request's error message as a short toast; err may be null.
 */
package com.ralnenor.module_community.activity

import com.ralnenor.lib_base.utils.toastShort
import com.ralnenor.lib_network.request.AppException

object  LinkErrorAction:(AppException?)->Unit{
    override fun invoke(err: AppException?) {
        toastShort(err?.errorMsg)
    }
}

/*
 * Shows a sign-in message as a short centered toast, the same way RefreshToastShower does.
 */
package com.ralnenor.module_community.fragment

import com.ralnenor.lib_base.utils.toastShortCenter

/**
 * 以居中短 toast 显示消息。
 */
internal object SignInToastShower : (String) -> Unit {
    override fun invoke(message: String) {
        toastShortCenter(message)
    }
}

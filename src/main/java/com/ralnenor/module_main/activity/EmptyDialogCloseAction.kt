/*
 * A no-op action for dialogs that require a close callback.
 */
package com.ralnenor.module_main.activity

/**
 * 弹窗的空回调
 */
internal object EmptyDialogCloseAction : () -> Unit {
    override fun invoke() {
    }
}

package com.ralnenor.module_main.activity

/**
 * 弹窗的空回调
 */
internal object `DDIdentificationActivity$showIdIdentificationDialog$2` : () -> Unit {
    /**
     * Left empty because the dialog needs no action on this button.
     */
    override fun invoke() {
    }
}

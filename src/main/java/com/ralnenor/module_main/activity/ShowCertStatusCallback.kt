/*
 * Adapts the activity's certification refresh into a plain function value, so a loader can pass
 * each loaded DDIdentifyModel straight to initCerStatus.
 */
package com.ralnenor.module_main.activity

import com.ralnenor.module_main.model.DDIdentifyModel

/**
 * 根据认证信息刷新认证状态
 */
internal class ShowCertStatusCallback(private val activity: DDIdentificationActivity) : (DDIdentifyModel) -> Unit {

    /**
     * Hands the loaded model to the activity so its status views are refreshed.
     */
    override fun invoke(model: DDIdentifyModel) {
        activity.initCerStatus(model)
    }
}

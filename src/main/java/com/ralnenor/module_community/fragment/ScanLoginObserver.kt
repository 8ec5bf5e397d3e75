/*
 * Reacts to a login result according to the fragment's scan scene: only "pclogin" calls scanLogin,
 * with the stored scan content.
 */
package com.ralnenor.module_community.fragment

import com.ralnenor.module_main.activity.LoginSuccessModel
import com.ralnenor.module_main.activity.scanLogin

/**
 * 扫码登录成功回调：根据 mScanScene 分发。
 */
internal class ScanLoginObserver(private val fragment: MineFragment) :
    (LoginSuccessModel) -> Unit {
    override fun invoke(loginSuccessModel: LoginSuccessModel) {
        if (fragment.mScanScene == "loveSocialSign") return
        if (fragment.mScanScene == "pclogin") {
            val activity = fragment.activity
            // No call is made once the fragment has no activity.
            if (activity != null) {
                scanLogin(activity, fragment.mScanContent)
            }
        }
    }
}

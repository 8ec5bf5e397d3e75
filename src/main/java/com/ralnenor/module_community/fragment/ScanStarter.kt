/*
 * Starts scanning from the fragment's activity through ScanUtil, with request code 1 and no
 * options; invoke only delegates to startScan.
 */
package com.ralnenor.module_community.fragment

import com.huawei.hms.hmsscankit.ScanUtil

/**
 * 启动扫码。
 */
internal class ScanStarter(private val fragment: MineFragment) : () -> Unit {
    override fun invoke() {
        startScan()
    }

    fun startScan() {
        ScanUtil.startScan(fragment.activity, 1, null)
    }
}

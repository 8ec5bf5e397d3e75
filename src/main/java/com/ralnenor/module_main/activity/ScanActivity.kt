/*
 * Opens the scanner in onCreate. When the scanner answers with its request code, the result code
 * and intent are passed back unchanged to the caller, and the page finishes.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions

/**
 * The scan screen: opens the scanner for QR codes and hands its answer (ScanUtil.RESULT) back to the
 * screen that started it.
 */
class ScanActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation, so a recreated activity waits for the scanner it already opened
        // instead of opening a second one.
        if (savedInstanceState == null) {
            ScanUtil.startScan(this, REQUEST_SCAN, HmsScanAnalyzerOptions())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_SCAN) {
            // The result code and data pass through unchanged, a cancel included.
            setResult(resultCode, data)
            finish()
        }
    }

    companion object {
        private const val REQUEST_SCAN = 0x5c
    }
}

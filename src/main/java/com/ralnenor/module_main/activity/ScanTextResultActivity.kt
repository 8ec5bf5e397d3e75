/*
 * Displays a scanned text result under a fixed page title. showScanResult puts the text in the
 * "content" extra and starts ScanTextResultActivity, and initView then copies that extra into
 * tvContent.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.viewmodel.EmptyViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityScanTextResultBinding

class ScanTextResultActivity : BaseActivity<EmptyViewModel, ActivityScanTextResultBinding>() {
    override fun getDataBindingConfig(): DataBindingConfig =
        DataBindingConfig(R.layout.activity_scan_text_result)

    override fun initView() {
        // A missing extra yields null, which leaves the text view empty.
        mBinding.tvContent.text = intent.getStringExtra("content")
    }

    override fun pageTitle(): String? {
        return "扫描结果"
    }

}

fun Activity.showScanResult(content: String) {

    Intent(
        this,
        ScanTextResultActivity::class.java
    ).run {
        putExtra("content", content)
        startActivity(this)
    }


}

// Also called with the activity as first argument.
@JvmName("showScanResultOf") fun showScanResult(activity: Activity, content: String) = activity.showScanResult(content)

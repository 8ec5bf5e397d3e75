package com.ralnenor.module_main.activity

import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.viewmodel.EmptyViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityScanTextResultBinding

class ScanTextResultActivity : BaseActivity<EmptyViewModel, ActivityScanTextResultBinding>() {
    override fun getDataBindingConfig(): DataBindingConfig =
        DataBindingConfig(R.layout.activity_scan_text_result)

    override fun initView() {
        // A missing "content" extra leaves the text view empty.
        mBinding.tvContent.text = intent.getStringExtra("content")
    }

    /**
     * This page always uses the same fixed title.
     */
    override fun pageTitle(): String? {
        return "扫描结果"
    }

}

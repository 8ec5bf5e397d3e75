/*
 * Shows the real-name verification page with a fixed title and layout.
 */
package com.ralnenor.module_main.activity

import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.viewmodel.EmptyViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityIdentifyPicShowBinding

/**
 * Uses EmptyViewModel, and initData only calls the base class, so this class adds nothing beyond
 * the title and layout.
 */
class IdentifyPicShowActivity : BaseActivity<EmptyViewModel, ActivityIdentifyPicShowBinding>() {
    override fun initData() {
        super.initData()

    }


    override fun pageTitle(): String = "实名认证"

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_identify_pic_show)
    }

}

/*
 * Shows the about page, filling the version label from the app's version name and the default
 * share text from ChannelUtils when initView runs; the layout and page title come from the other
 * two overrides.
 */
package com.ralnenor.module_main.activity

import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.versionName
import com.ralnenor.lib_base.viewmodel.EmptyViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityAboutBinding
import com.ralnenor.module_main.utils.ChannelUtils

class AboutActivity : BaseActivity<EmptyViewModel, ActivityAboutBinding>() {
    override fun initView() {
        mBinding.tvVersion.text = "版本v" + versionName(this)
        mBinding.tvDefaultContent.text = ChannelUtils.getShareDefaultContentStr()
    }


    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_about)
    }

    override fun pageTitle(): String {
        return "关于"
    }
}

package com.ralnenor.module_main.activity

import androidx.fragment.app.Fragment

import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.viewmodel.EmptyViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.NormalFragmentAdapter
import com.ralnenor.module_main.databinding.ActivityMyMessageBinding
import com.ralnenor.module_main.fragment.MyAtMessageFragment

class MyMessageActivity : BaseActivity<EmptyViewModel, ActivityMyMessageBinding>() {

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_my_message)
    }

    override fun initView() {
        super.initView()

        // Only one page is registered, so the pager shows a single tab.
        val fragmentList = arrayListOf<Fragment>(
            MyAtMessageFragment()
        )
        // These titles are not passed to the adapter, so the pager does not show them.
        val tabList = arrayListOf("我想@领导", "其他")
        mBinding.viewPager.adapter = NormalFragmentAdapter(
            supportFragmentManager,
            fragmentList
        )
    }

    override fun pageTitle(): String {
        return "我的留言"
    }
}

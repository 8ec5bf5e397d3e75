/*
 * Hosts the user and topic follow lists as two tabs over a view pager, with a back button that
 * finishes the page.
 */
package com.ralnenor.module_main.activity

import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.viewmodel.EmptyViewModel
import com.ralnenor.module_community.fragment.HotTopicFollowFragment
import com.ralnenor.module_community.fragment.UserFollowFragment
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.NormalFragmentAdapter
import com.ralnenor.module_main.databinding.ActivityMyFollowBinding

import me.drarebex.utils.ktx.onDebouncedClick

class MyFollowActivity : BaseActivity<EmptyViewModel, ActivityMyFollowBinding>() {

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_my_follow)
    }

    override fun initView() {
        // Titles match the fragments in fragmentList by position, so both lists must keep the same
        // order.
        val tabList = listOf<String>("用户", "话题")
        tabList.forEachIndexed { index, s ->
            mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setText(s))
        }
        val fragmentList = listOf(
            UserFollowFragment.getInstance(),
            HotTopicFollowFragment.getInstance()
        )
        mBinding.viewPager.adapter = NormalFragmentAdapter(supportFragmentManager, fragmentList, tabList)
        // Linking the tab layout to the pager refills the tabs from the adapter. Passing false
        // stops that refill from happening again when the adapter's data changes later.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager, false)

        mBinding.ivBack.onDebouncedClick {
            this.finish()
        }
    }

}

/*
 * Shows follow notifications on two tabs, newest and read, each a MessageFollowListFragment that
 * differs only by its boolean flag. Fragments and titles are kept in matching order and handed to
 * a pager adapter, and the tab layout is then linked to the pager.
 */
package com.ralnenor.module_main.activity

import androidx.fragment.app.Fragment
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.viewmodel.EmptyViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.NormalFragmentAdapter
import com.ralnenor.module_main.databinding.ActivityFollowNewBinding
import com.ralnenor.module_main.fragment.MessageFollowListFragment

class FollowNewActivity : BaseActivity<EmptyViewModel, ActivityFollowNewBinding>() {

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_follow_new)
    }
    override fun initView() {
        super.initView()

        // The false instance is the first tab and the true instance the second; this order must
        // match titles.
        val fragmentList = arrayListOf<Fragment>(MessageFollowListFragment(false),MessageFollowListFragment(true))
        val titles = arrayListOf("最新","已读通知")

        titles.forEach {
            mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setText(it))
        }
        mBinding.viewPager.adapter = NormalFragmentAdapter(this.supportFragmentManager,fragmentList,titles)
        // setupWithViewPager refills the tabs from the adapter's titles; false stops it from
        // watching for later adapter changes.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager,false)
    }

    override fun pageTitle(): String {
        return "新增关注"
    }


}

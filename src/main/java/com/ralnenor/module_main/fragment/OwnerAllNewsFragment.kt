/*
 * Shows an author's submissions in three tabs, one MinePublishFeedFragment per submission state,
 * paged by a ViewPager that is tied to a TabLayout.
 */
package com.ralnenor.module_main.fragment

import android.view.View
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.fragment.BaseFragment
import com.ralnenor.lib_base.viewmodel.EmptyViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.NormalFragmentAdapter
import com.ralnenor.module_main.databinding.FragmentOwnerAllNewsBinding

// 作者的全部稿件
class OwnerAllNewsFragment : BaseFragment<EmptyViewModel, FragmentOwnerAllNewsBinding>() {

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_owner_all_news)
    }

    override fun initView(view: View) {
        super.initView(view)
        // The titles are paired with fragmentList by position, so both lists must keep the same
        // order and the same length.
        val tabTitleList = listOf("已发布", "审核中", "未通过")
        // 与标签顺序对应的稿件状态
        val fragmentList = listOf(
            MinePublishFeedFragment(TYPE_PUBLISHED),
            MinePublishFeedFragment(TYPE_VERIFYING),
            MinePublishFeedFragment(TYPE_VERIFY_FAILED),
        )
        for (index in tabTitleList.indices) {
            mBinding.tabLayout.addTab(
                mBinding.tabLayout.newTab().setText(tabTitleList[index])
            )
        }
        mBinding.viewPager.adapter = NormalFragmentAdapter(childFragmentManager, fragmentList, tabTitleList)
        // The limit counts pages on each side of the current one, so with three pages all of them
        // stay loaded while switching tabs.
        mBinding.viewPager.offscreenPageLimit = tabTitleList.size

        // Passing false keeps the tabs from being rebuilt when the pager's adapter or its data
        // changes later.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager, false)
    }


}

/*
 * Shows the user's published content as four tabbed pages, each a MinePublishFeedFragment built
 * with a different status type. initView adds the titled tabs, gives the pager an adapter over
 * fragments and titleList, and links the tabs to the pager. onResume then shows or hides the tab
 * strip depending on login state.
 */
package com.ralnenor.module_main.fragment

import android.view.View
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.fragment.BaseFragment
import com.ralnenor.lib_base.viewmodel.EmptyViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.NormalFragmentAdapter
import com.ralnenor.module_main.databinding.FragmentMinePulishBinding
import com.ralnenor.module_main.manager.isLogin

class MinePublishFragment : BaseFragment<EmptyViewModel, FragmentMinePulishBinding>() {

    /**
     * 发布状态，顺序与标签一一对应：6 已发布，5 审核中，7 未通过，4 仅我可见
     */
    private val fragments = listOf(
        MinePublishFeedFragment(TYPE_PUBLISHED),
        MinePublishFeedFragment(TYPE_VERIFYING),
        MinePublishFeedFragment(TYPE_VERIFY_FAILED),
        MinePublishFeedFragment(TYPE_PRIVATE)
    )


    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_mine_pulish)
    }

    override fun initView(view: View) {
        super.initView(view)

        // Titles are matched to fragments by index, so this order must stay the same as the
        // fragments list. Adding a status means adding it to both.
        val titleList = arrayListOf("已发布", "审核中", "未通过", "仅我可见")
        for (i in 0 until titleList.size) {
            mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setText(titleList[i]))
        }
        mBinding.viewPager.adapter = NormalFragmentAdapter(childFragmentManager, fragments, titleList)
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager, false)
    }

    override fun onResume() {
        super.onResume()
        // Rechecked on each resume, so the tab strip reappears once the user logs in and returns.
        if (!isLogin()) {
            mBinding.tabLayout.gone()
        } else {
            mBinding.tabLayout.visible()
        }
    }

}

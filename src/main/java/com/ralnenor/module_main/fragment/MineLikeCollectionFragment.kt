/*
 * Hosts two tabbed pages, a feed list and a leader-message list, both built with this fragment's
 * tab value. A ViewPager carries the pages and is paired with a TabLayout. The tab bar is hidden
 * whenever the user is logged out on resume.
 */
package com.ralnenor.module_main.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.fragment.BaseFragment
import com.ralnenor.lib_base.fragment.BaseListFragment
import com.ralnenor.lib_base.viewmodel.BaseListViewModel
import com.ralnenor.lib_base.viewmodel.EmptyViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.NormalFragmentAdapter
import com.ralnenor.module_main.databinding.FragmentMinePulishBinding
import com.ralnenor.module_main.manager.isLogin
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.visible

class MineLikeCollectionFragment(private val tab: Int = TAB_LIKES) : BaseFragment<EmptyViewModel, FragmentMinePulishBinding>() {

    /**
     * ViewPager的Fragment
     */
    private val fragments: List<BaseListFragment<out BaseListViewModel<out Any>, out ViewDataBinding, out Any>> = listOf(
        MineLikeFeedFragment(tab),
        MineLeaderMessageFragment(tab)
    )

    override fun getDataBindingConfig(): DataBindingConfig =
        DataBindingConfig(R.layout.fragment_mine_pulish)

    override fun initView(view: View) {
        super.initView(view)

        // Titles match the fragments list by position: the first title goes with
        // MineLikeFeedFragment and the second with MineLeaderMessageFragment.
        val titles = arrayListOf("资讯", "留言")
        for (i in titles.indices) {
            mBinding.tabLayout.addTab(
                mBinding.tabLayout.newTab().setText(titles[i])
            )
        }

        mBinding.viewPager.adapter =
            NormalFragmentAdapter(childFragmentManager, fragments, titles)
        // Passing false means the tabs are not rebuilt when the adapter reports a data change.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager, false)
    }

    override fun onResume() {
        super.onResume()
        // Login is checked on every resume, so the tab bar follows login changes made while this
        // screen was in the background.
        if (!isLogin()) {
            mBinding.tabLayout.gone()
        } else {
            mBinding.tabLayout.visible()
        }
    }
}

/*
 * Shows community lists as tabs over a ViewPager, with one fragment per channel that the view
 * model supplies. initView builds the tabs through loginCheck and setTabView, then opens the
 * second page when the caller passes IS_JOIN_CIRCLE as true. The create button needs both
 * checkLogin and createCircleCheckIDIdentify to pass before it shows the create window.
 * onTabSelect gives the selected tab an inflated text view and removes it from the tab that loses
 * selection.
 */
package com.ralnenor.module_community.activity

import android.view.LayoutInflater
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.module_community.Constant
import com.ralnenor.module_community.fragment.AllCommunityFragment
import com.ralnenor.module_community.fragment.MyCommunityFragment
import com.ralnenor.module_community.fragment.MyFollowCommunityFragment
import com.ralnenor.module_community.manager.createCircleCheckIDIdentify
import com.ralnenor.module_community.util.ShowWindowUtil
import com.ralnenor.module_community.vm.MoreServiceViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.NormalFragmentAdapter
import com.ralnenor.module_main.databinding.ActivitySelectCommunityBinding
import com.ralnenor.module_main.manager.checkLogin
import com.ralnenor.module_main.model.ChannelItem
import com.google.android.material.tabs.TabLayout

class SelectCommunityActivity : BaseActivity<MoreServiceViewModel, ActivitySelectCommunityBinding>() {

    /**
     * Assigned in loginCheck, which initView calls before it reads any tabs.
     */
    private lateinit var channelList: ArrayList<ChannelItem>

    /**
     * Matched to titles by index, and both are rebuilt together in setTabView.
     */
    private val fragments = ArrayList<Fragment>()

    private val titles = ArrayList<String>()


    override fun getDataBindingConfig(): DataBindingConfig =
        DataBindingConfig(R.layout.activity_select_community)

    override fun initView() {
        mBinding.tvTitle.text = "更多服务"
        mBinding.imgBack.setOnClickListener { finish() }
        loginCheck()
        // Tab 0 is already selected after setup, and selecting it again would only call
        // onTabReselected; going to tab 1 first makes onTabSelected run for tab 0 so that it gets
        // its custom view.
        mBinding.tabLayout.getTabAt(1)?.select()
        mBinding.tabLayout.getTabAt(0)?.select()

        if (intent.getBooleanExtra(
                IS_JOIN_CIRCLE,
                false
            )
        ) mBinding.viewPager.currentItem = 1
        else mBinding.viewPager.currentItem = 0

    }


    private fun loginCheck() {
        mBinding.tvCreate.setOnClickListener {
            if (checkLogin(this)) {
                // Both checks must pass before the window opens.
                if (createCircleCheckIDIdentify(it.context))
                    ShowWindowUtil.show(Constant.ShowWindow.PUBLIC_CIRCLE_ATY)
            }

        }
        channelList = mViewModel.getCommunityDetailChannelData()
        setTabView(channelList)
    }

    private fun setTabView(list: List<ChannelItem>) {
        // Clearing first keeps repeated calls from duplicating pages, and removing the listener
        // keeps it registered only once.
        titles.clear()
        fragments.clear()
        mBinding.tabLayout.removeAllTabs()
        mBinding.tabLayout.removeOnTabSelectedListener(onTabSelect)
        for (i in 0 until list.size) {
            titles.add(i, list[i].name)
            fragments.add(
                when (list[i].uuid) {
                    "1" -> MyFollowCommunityFragment()
                    "2" -> MyCommunityFragment()
                    else -> AllCommunityFragment()
                }
            )
            mBinding.tabLayout
                .addTab(mBinding.tabLayout.newTab().setText(list[i].name))
        }
        mBinding.viewPager.adapter =
            NormalFragmentAdapter(supportFragmentManager, fragments, titles)
        // The limit equals the page count, so every fragment stays alive; with three channels the
        // limit is 3.
        mBinding.viewPager.offscreenPageLimit = titles.size
        // The tabs are filled again from the adapter's titles.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager, false)
        mBinding.tabLayout.addOnTabSelectedListener(onTabSelect)
    }



    // The selected tab shows a custom text view; deselected tabs drop it
    private val onTabSelect =
        object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val v = LayoutInflater.from(mContext)
                    .inflate(
                        R.layout.community_tab_item,
                        mBinding.tabLayout, false
                    ) as TextView
                // The title comes from the tab layout's selected position, not from the tab
                // argument.
                v.text = titles[mBinding.tabLayout.selectedTabPosition]
                tab?.customView = v

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView = null
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        }
}

/**
 * Boolean intent extra; true opens the second page.
 */
const val IS_JOIN_CIRCLE = "IS_JOIN_CIRCLE"

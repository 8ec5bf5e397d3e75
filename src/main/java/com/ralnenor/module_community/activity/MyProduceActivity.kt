/*
 * Shows produce pages in tabs over a pager, with titles and fragments supplied by
 * ProduceCenterViewModel. initParams reads SHOW_TAB before initView, because the value MY_POST
 * changes which fragments the view model builds and makes the screen open on the second tab. The
 * selected tab's title is bolded by a listener. The first tab is bolded by hand before any switch,
 * so the listener can later move the bold style away from it.
 */
package com.ralnenor.module_community.activity

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.module_community.util.CommunityShareUtil
import com.ralnenor.module_community.vm.ProduceCenterViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.SearchFragmentAdapter
import com.ralnenor.module_main.databinding.ActivityMyProduceBinding
import com.google.android.material.tabs.TabLayout

/**
 * 我的作品页
 *
 */
class MyProduceActivity : BaseActivity<ProduceCenterViewModel, ActivityMyProduceBinding>() {
    companion object {
        const val MY_POST = "myPost"
        const val SHOW_TAB = "showTab"
    }

    /**
     * 分享的工具类
     */
    private lateinit var shareUtil: CommunityShareUtil

    private var showTab: String? = null

    override fun initParams() {
        super.initParams()
        showTab = intent.getStringExtra(SHOW_TAB)
    }

    override fun getDataBindingConfig(): DataBindingConfig =
        DataBindingConfig(R.layout.activity_my_produce)

    override fun initView() {
        // Created in initView because it needs the bound parent view.
        shareUtil =
            CommunityShareUtil(this@MyProduceActivity, mBinding.parent, true, false, false)
        mBinding.ivBack.setOnClickListener { finish() }
        for (i in 0 until mViewModel.titles.size) {
            mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setText(mViewModel.titles[i]))
        }

        mBinding.viewPager.adapter = SearchFragmentAdapter(supportFragmentManager,
            mViewModel.getProduceFragment(MY_POST == showTab),
            mViewModel.titles)
        // Keeps up to four pages on each side of the current one alive, so they are not rebuilt on
        // every swipe.
        mBinding.viewPager.offscreenPageLimit = 4
        // With false, the tab strip does not re-sync if the adapter's data changes later.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager, false)

        // This listener is added after setupWithViewPager, so it does not see the initial
        // selection of tab 0.
        mBinding.tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.text ?: return
                val tabTitle = tab.text.toString().trim()
                val styledTitle = SpannableString(tabTitle)
                styledTitle.setSpan(StyleSpan(Typeface.BOLD),
                    0,
                    tabTitle.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                tab.text = styledTitle
            }


            // Removes the bold style by re-spanning the trimmed title as normal.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.text ?: return
                val tabTitle = tab.text.toString().trim()
                val styledTitle = SpannableString(tabTitle)
                styledTitle.setSpan(StyleSpan(Typeface.NORMAL),
                    0,
                    tabTitle.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                tab.text = styledTitle
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        // Bolds tab 0 before the optional switch below, so that the switch can unbold it through
        // the listener.
        modifyTabWidth()
        if (MY_POST == showTab) {
            // With MY_POST, selecting tab 1 fires onTabUnselected for tab 0 (made normal) and
            // onTabSelected for tab 1 (made bold). With fewer than two tabs, getTabAt returns null
            // and nothing happens.
            mBinding.tabLayout.getTabAt(1)?.select()
        }
    }

    /**
     * 将第一个tab标题设为粗体
     *
     */
    private fun modifyTabWidth() {
        // Only index 0 is changed. Every other index passes through the loop untouched.
        for (i in 0 until mViewModel.titles.size) {
            val tab = mBinding.tabLayout.getTabAt(i)
            if (i == 0) {
                val tabTitle = tab?.text.toString().trim()
                val styledTitle = SpannableString(tabTitle)
                styledTitle.setSpan(StyleSpan(Typeface.BOLD),
                    0,
                    tabTitle.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                tab?.text = styledTitle
            }
        }
    }
}

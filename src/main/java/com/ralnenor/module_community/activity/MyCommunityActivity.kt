/*
 * Shows community tabs over a pager, built from the channel list held by the view model.
 * initParams must run before initView, because the SHOW_TAB extra it reads decides the audit
 * status given to the first fragment. setTabView clears and refills the parallel titles and
 * fragments lists, gives them to the pager adapter and links the tab strip to the pager. The
 * selected tab's title is then bolded by a listener, and the first tab's title is bolded by hand.
 */
package com.ralnenor.module_community.activity

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.databinding.ObservableList
import androidx.fragment.app.Fragment
import com.ralnenor.lib_base.activity.BaseListActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.module_community.fragment.MyCommunityFragment
import com.ralnenor.module_community.fragment.MyFollowCommunityFragment
import com.ralnenor.module_community.model.CommunityListChildModel
import com.ralnenor.module_community.vm.ActivityMyCommunityViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.NormalFragmentAdapter
import com.ralnenor.module_main.databinding.ActivityMyCommunmityBinding
import com.ralnenor.module_main.model.ChannelItem
import com.google.android.material.tabs.TabLayout

class MyCommunityActivity :
    BaseListActivity<ActivityMyCommunityViewModel, ActivityMyCommunmityBinding, CommunityListChildModel>() {

    companion object {
        const val MY_COMMUNITY = "myCommunity"
        /**
         * Intent extra key. Its value is compared with MY_COMMUNITY in setTabView.
         */
        const val SHOW_TAB = "showTab"
    }

    /**
     * Null when the extra is absent, which leads to the normal audit status.
     */
    private var showTab: String? = null
    private lateinit var channelList: ArrayList<ChannelItem>

    override fun initParams() {
        super.initParams()
        showTab = intent.getStringExtra(SHOW_TAB)
    }

    override fun getDataBindingConfig(): DataBindingConfig =
        DataBindingConfig(R.layout.activity_my_communmity)

    /**
     * Inserted list items are ignored by this screen.
     */
    override fun onListItemInserted(
        totalData: ObservableList<CommunityListChildModel>,
        nowData: ArrayList<CommunityListChildModel>,
        isRefresh: Boolean
    ) {
    }

    override fun initView() {
        mBinding.tvTitle.text = "我的社区"
        mBinding.imgBack.setOnClickListener { finish() }
        channelList = mViewModel.communityDetailChannelData
        setTabView(channelList)
    }

    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()

    private fun setTabView(list: List<ChannelItem>) {
        // All three are cleared first, so a repeat call leaves no titles, fragments or tabs from
        // an earlier list.
        titles.clear()
        fragments.clear()
        mBinding.tabLayout.removeAllTabs()
        list.indices.forEach {
            val title = list[it].name
            titles.add(title)
            mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setText(title))
            // Channel uuid "0" maps to MyCommunityFragment and "1" maps to
            // MyFollowCommunityFragment.
            when (list[it].uuid) {
                "0" -> {
                    // For example, SHOW_TAB = "myCommunity" gives STATUS_AUDITING. Any other
                    // value, or no extra at all, gives STATUS_NORMAL.
                    val isMy = MY_COMMUNITY == showTab
                    val status =
                        if (isMy) MyCommunityFragment.AuditStatus.STATUS_AUDITING else MyCommunityFragment.AuditStatus.STATUS_NORMAL
                    fragments.add(MyCommunityFragment(status))
                }
                "1" -> {
                    fragments.add(MyFollowCommunityFragment())
                }
            }
        }
        // titles and fragments are passed side by side, so entry i of one pairs with entry i of
        // the other.
        mBinding.viewPager.adapter = NormalFragmentAdapter(supportFragmentManager, fragments,
            titles)
        // With false, the tab strip does not re-sync if the adapter's data changes later.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager, false)
        // This listener is registered after setupWithViewPager, so it does not see the first tab's
        // initial selection. modifyTabWidth styles that tab instead.
        mBinding.tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Returns early when the tab or its text is null.
                tab?.text ?: return
                val tabTitle = tab.text.toString().trim()
                // The span covers the whole trimmed title, so " Posts " becomes a five-character
                // bold string.
                val styledTitle = SpannableString(tabTitle)
                styledTitle.setSpan(StyleSpan(Typeface.BOLD),
                    0,
                    tabTitle.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                tab.text = styledTitle
            }


            // Puts a normal span in place of the bold one, so only the selected title stays bold.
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
        modifyTabWidth()
    }

    /**
     * 将第一个tab标题设为粗体
     *
     */
    private fun modifyTabWidth() {
        // Only index 0 is styled. Every other index passes through the loop unchanged.
        for (i in titles.indices) {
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

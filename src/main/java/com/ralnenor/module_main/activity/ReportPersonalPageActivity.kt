/*
 * Shows one user's profile page for the id passed in the intent: a collapsing header with
 * background, avatar, name and expandable description, above a tab strip whose pages are fragments
 * in a ViewPager. initParams reads the extras, initView fits the toolbar under the status bar and
 * builds the tabs and share menu, initData asks the view model for profile and share info, and
 * initViewObservable wires the clicks, scroll-driven fading and the profile observer. The userInfo
 * and shareUtil fields are shared: they are filled by later callbacks and read through null
 * checks, so handlers that need them do nothing until they are set.
 */
package com.ralnenor.module_main.activity

import android.content.Intent
import android.view.LayoutInflater
import android.widget.TextView
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.height
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.margin
import com.ralnenor.lib_base.ext.setIconColor
import com.ralnenor.lib_network.BuildConfig
import com.ralnenor.module_community.fragment.CommunityDetailListFragment
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.NormalFragmentAdapter
import com.ralnenor.module_main.databinding.ActivityReportPersonalPageBinding
import com.ralnenor.module_main.fragment.PersonPageFragment
import com.ralnenor.module_main.fragment.TAB_PERSONAL_ALL
import com.ralnenor.module_main.fragment.TAB_PERSONAL_VIDEO
import com.ralnenor.module_main.model.UserInfoModel
import com.ralnenor.module_main.utils.share.PersonShareUtil
import com.ralnenor.module_main.vm.PersonalPageViewModel
import com.ralnenor.module_main.widget.expandabletextview.app.StatusType
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import me.drarebex.utils.ktx.onDebouncedClick

class ReportPersonalPageActivity : BaseActivity<PersonalPageViewModel,ActivityReportPersonalPageBinding>() {
    /**
     * True once the header has scrolled at least 100dp, so the icon colour and top-name alpha
     * change only when the threshold is crossed, not on every offset event.
     */
    private var toolbarInTop = false
    private var userInfo:UserInfoModel? = null
    private var shareUtil: PersonShareUtil? = null

    private var targetId:String = ""
    private var p_type:String = "-"

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_report_personal_page)
    }

    override fun initParams(){
        // A missing extra becomes an empty id, which is still passed to the fragments, the share
        // link and the view model.
        targetId = intent.getStringExtra("target_id")?:""
        p_type = intent.getStringExtra("p_type")?:"-"
    }

    override fun initView() {
        ImmersionBar.with(this).init()
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        // Toolbar and its background are both padded and grown by the status bar height, so the
        // 50dp bar sits below it; with a 24dp status bar each becomes 74dp tall.
        mBinding.viewBgToolbar.setPadding(0,statusBarHeight,0,0)
        mBinding.viewBgToolbar.height(50.dp + statusBarHeight)
        mBinding.toolbar.setPadding(0,statusBarHeight,0,0)
        mBinding.toolbar.height(50.dp + statusBarHeight)
        mBinding.ivAvatar.margin(16.dp,60.dp + statusBarHeight,0,0)

        // titleList and fragmentList must keep the same length and order, because tab positions
        // index both: three entries with SHOW_COMMUNITY, otherwise two.
        val titleList = if (BuildConfig.SHOW_COMMUNITY)
            listOf("全部", "视频","帖子")
        else listOf("全部", "视频")
        val personPageFragmentAll = PersonPageFragment(TAB_PERSONAL_ALL,targetId)
        val personPageFragmentVideo = PersonPageFragment(TAB_PERSONAL_VIDEO,targetId)
        val fragmentList = if (BuildConfig.SHOW_COMMUNITY)
            listOf(personPageFragmentAll, personPageFragmentVideo, CommunityDetailListFragment(CommunityDetailListFragment.CommunityDetailListType.GET_POST_BY_ME,"", "",targetId, false))
        else listOf(personPageFragmentAll, personPageFragmentVideo)
        // The selected tab gets an inflated bold TextView showing its title, and unselecting
        // clears it back to the default tab view; the listener is registered before any tab is
        // added.
        mBinding.tabLayout.addOnTabSelectedListener( object :TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.customView = null
                val customView = LayoutInflater.from(this@ReportPersonalPageActivity)
                    .inflate(R.layout.item_tab_16_bold, mBinding.tabLayout, false) as TextView
                customView.text = titleList[mBinding.tabLayout.selectedTabPosition]
                tab?.text = titleList[mBinding.tabLayout.selectedTabPosition]
                tab?.customView = customView
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView = null
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        for ( i in 0 until titleList.size)
            mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setText(titleList[i]))
        // The adapter receives the same titleList, so tabs built from the pager show the same text
        // as the ones added above.
        mBinding.viewPager.adapter = NormalFragmentAdapter(supportFragmentManager, fragmentList, titleList)
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager,false)

        // Every menu click is reported as handled; only action_more opens the share card, and only
        // once shareUtil exists.
        mBinding.toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.action_more){
                shareUtil?.shareCard()
            }
            return@setOnMenuItemClickListener true
        }
        shareUtil = PersonShareUtil(this@ReportPersonalPageActivity, mBinding.cl)

        // give each tab enough room for its title at 16dp per character
        val textSize = 16
        for (i in titleList.indices){
            val tab = mBinding.tabLayout.getTabAt(i)
            // getTabAt gives null for positions beyond the tab count, and the null checks skip
            // those; for "全部" the minimum width is 2 × 16dp = 32dp.
            val tabView = tab?.view
            tabView?.minimumWidth = titleList[i].length * textSize.dp
        }
    }

    override fun initData() {
        mViewModel.loadPersonalInfo(targetId)
        mViewModel.loadShareInfo {
            if (!it.user_share_link.isNullOrEmpty()) {
                // The share link is the returned prefix followed by targetId; it is copied into
                // the user model only if the observer has already set one.
                shareUtil?.shareLink = it.user_share_link + targetId
                shareUtil?.userModel?.userInfo?.share_h5_url = shareUtil?.shareLink
            }
        }
    }

    override fun initViewObservable() {
        mBinding.ivAvatar.onDebouncedClick {
            // Preview opens only after the profile has loaded and the avatar URL is non-empty.
            userInfo?.avatar?.let {
                if (it.isNotEmpty()){
                    val intent = Intent(this@ReportPersonalPageActivity,MediaPreviewActivity::class.java).apply {
                        putExtra("path",it)
                    }
                    startActivity(intent)
                }
            }
        }

        mBinding.toolbar.setNavigationOnClickListener {
            finish()
        }

        mBinding.tvDescription.setExpandOrContractClickListener({
            // Expanding opens the full description screen, with the same placeholder text used
            // when the description is empty.
            if (it == StatusType.STATUS_EXPAND){
                val des = if (userInfo?.description.isNullOrEmpty()) "这人很懒，什么都没写哦~"
                else userInfo?.description ?: ""
                startDescription(this@ReportPersonalPageActivity, des)
            }
        }, false)

        mBinding.appBarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (verticalOffset <= (-130).dp){
                mBinding.tvNameTop.alpha = Math.abs(1f)
                mBinding.viewBgToolbar.alpha = Math.abs(1f)
            }else{
                mBinding.viewBgToolbar.alpha = Math.abs((verticalOffset * 1f / (130.dp)))
            }

            if (verticalOffset <= (-100).dp){
                // top
                if (!toolbarInTop){
                    // Set once when crossing −100dp: at −115dp this is |−15dp / 30dp| = 0.5, and
                    // the icons turn black; scrolling back hides the top name and restores white
                    // icons.
                    mBinding.tvNameTop.alpha = Math.abs((verticalOffset + (100.dp)).toFloat() * 1f / (30.dp))
                    toolbarInTop = true
                    mBinding.toolbar.setIconColor(R.color.black)
                }
            } else {
                // normal
                if (toolbarInTop){
                    mBinding.tvNameTop.alpha = 0f
                    toolbarInTop = false
                    mBinding.toolbar.setIconColor(R.color.white)
                }
            }
        }

        mViewModel.userLiveData.observe(this){
            // Emissions without userInfo are ignored; otherwise the info is kept for the click
            // handlers and the whole model goes to shareUtil for sharing.
            val info = it.userInfo ?: return@observe
            userInfo = info
            shareUtil?.userModel = it
            mBinding.ivBg.load(userInfo?.bgImage,R.drawable.default_bg_mine)
            mBinding.ivAvatar.load(userInfo?.avatar,R.drawable.default_avatar)
            mBinding.tvName.text = userInfo?.nickName
            mBinding.tvNameTop.text = userInfo?.nickName
            val des = if (userInfo?.description.isNullOrEmpty()) "这人很懒，什么都没写哦~" else userInfo?.description
            mBinding.tvDescription.setContent(des)
        }

    }
}

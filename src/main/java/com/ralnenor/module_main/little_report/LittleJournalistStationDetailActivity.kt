/*
 * Shows one reporter station. It reads the station id and title from the launching intent and asks
 * JournalistStationDetailVM to load the station. The load callback then fills the toolbar title,
 * the background image, the tab pager and the share menu from the returned model. The pager holds
 * three fragments, which get the station's id or its description. Sharing passes the station's
 * name, avatar, description and link to basicShare, and shows a toast instead when the link is
 * missing.
 */
package com.ralnenor.module_main.little_report

import android.view.LayoutInflater
import android.widget.TextView
import androidx.fragment.app.Fragment
import cn.sharesdk.framework.Platform
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.load
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.NormalFragmentAdapter
import com.ralnenor.module_main.databinding.ActivityLittleJournalistStationDetailBinding
import com.ralnenor.module_main.little_report.model.LittleJournalStationModel
import com.ralnenor.module_main.little_report.vm.JournalistStationDetailVM
import com.ralnenor.module_main.utils.share.basicShare
import com.google.android.material.tabs.TabLayout
import me.drarebex.utils.ktx.toast

class LittleJournalistStationDetailActivity :
    BaseActivity<JournalistStationDetailVM, ActivityLittleJournalistStationDetailBinding>() {
    override fun pageTitle(): String {
        return intent.getStringExtra("title") ?: "小记者站"
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_little_journalist_station_detail)
    }

    override fun initViewObservable() {

    }

    override fun initView() {
        super.initView()
        // A missing id extra is sent as an empty string. Everything that depends on the station is
        // set up only inside this callback, and the model may be null, in which case initTabLyout
        // builds no tabs.
        mViewModel.loadDetail(intent.getStringExtra("id") ?: ""){ detailMode ->
            toolbar?.findViewById<TextView>(com.ralnenor.lib_base.R.id.toolbarTitle)?.text = detailMode?.schoolName
            mBinding.ivBg.load(detailMode?.bgImg)
            initTabLyout(detailMode)
            // Every menu item returns true, so all clicks count as handled, but only action_more
            // starts sharing.
            mBinding.toolbar?.setOnMenuItemClickListener {
                if (it.itemId == R.id.action_more) {
                    shareMessage(detailMode)
                }
                return@setOnMenuItemClickListener true
            }
        }
        // The top name label shows the intent title or the default, not the loaded school name.
        mBinding.tvNameTop .text = intent.getStringExtra("title") ?: "小记者站"
    }

    private fun shareMessage(detailMode: LittleJournalStationModel?) {
        // isNullOrEmpty covers both a null model and a blank link, so a failed load also ends in
        // the toast.
        if (detailMode?.shareUrl.isNullOrEmpty()) {
            toast("当前暂时无法分享")
            return
        }
        val shareParams = Platform.ShareParams()
        shareParams.title = detailMode?.schoolName
        shareParams.imageUrl = detailMode?.avatar
        shareParams.text = detailMode?.schoolDesc
        shareParams.url = detailMode?.shareUrl
        basicShare(shareParams)
    }

    private fun initTabLyout(detailMode: LittleJournalStationModel?) {
        detailMode?.let {
            // tabs and fragments are matched by index, so tab i names fragment i. tabs is also
            // given to the adapter as page titles, so both lists must keep the same order and
            // length.
            val tabs = listOf("校园新闻", "小记者", "学校简介")
            val fragments =
                listOf<Fragment>(
                    JournalistStationNewsFragment(it.id),
                    LittleReporterListFragment(it.id),
                    JournalistStationDesFragment(it.schoolDesc)
                )
            // The listener is registered before any tab is added, so the first added tab, which
            // TabLayout selects automatically, already gets the bold view.
            mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // The selected tab is shown with a bold custom view
                    tab?.customView = null
                    val view =
                        LayoutInflater.from(this@LittleJournalistStationDetailActivity)
                            .inflate(R.layout.item_tab_16_bold, mBinding.tabLayout, false) as TextView
                    // The label is taken from the strip's current selection index rather than from
                    // tab, so it relies on selectedTabPosition already pointing at this tab.
                    view.text = tabs[mBinding.tabLayout.selectedTabPosition]
                    tab?.setText(tabs[mBinding.tabLayout.selectedTabPosition])?.customView = view
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    // Dropping the custom view returns the tab to its plain text styling.
                    tab?.customView = null
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })
            tabs.forEach { tabName ->
                mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setText(tabName))
            }

            mBinding.viewPager.adapter =
                NormalFragmentAdapter(supportFragmentManager, fragments, tabs)
            // autoRefresh is false, so the tabs are built from the adapter here and are not
            // rebuilt when the adapter's data changes later.
            mBinding.tabLayout.setupWithViewPager(mBinding.viewPager, false)
        }

    }
}

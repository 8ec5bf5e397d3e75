/*
 * Hosts the reporter home screen: a pager holding one LittleReporterHomeFragment, plus a share
 * action that appears once JournalistStationDetailVM.loadShareData calls back. The callback
 * inflates the more menu into the toolbar and sends both share menu ids to shareMessage.
 * shareMessage reads the default share info and passes its title, logo, summary and link to
 * basicShare.
 */
package com.ralnenor.module_main.little_report

import androidx.fragment.app.Fragment
import cn.sharesdk.framework.Platform
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.NormalFragmentAdapter
import com.ralnenor.module_main.databinding.ActivityLittleReportHoneBinding
import com.ralnenor.module_main.little_report.model.JournalShareModel
import com.ralnenor.module_main.little_report.vm.JournalistStationDetailVM
import com.ralnenor.module_main.utils.share.basicShare
import me.drarebex.utils.ktx.toast

class LittleReportHomeActivity :
    BaseActivity<JournalistStationDetailVM, ActivityLittleReportHoneBinding>() {
    override fun pageTitle(): String {
        return "小记者"
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_little_report_hone)
    }

    override fun initViewObservable() {

    }

    override fun initView() {
        super.initView()
        // The pager is filled before the share data is requested, so the content does not wait on
        // that request.
        initTabLyout()
        mViewModel.loadShareData { shareData ->
            toolbar?.inflateMenu(R.menu.menu_more_black)
            toolbar?.setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.leader_board_share, R.id.action_more -> {
                        shareMessage(shareData)
                        return@setOnMenuItemClickListener true
                    }
                }
                // Any other item id also returns true, so every menu click is consumed.
                return@setOnMenuItemClickListener true
            }
        }
    }

    private fun shareMessage(shareData: JournalShareModel?) {
        val shareInfo = shareData?.journalist_share_default_info
        // Null share data, null default info and an empty link all end in the toast.
        if (shareInfo?.itemUrl.isNullOrEmpty()) {
            toast("当前暂时无法分享")
            return
        }
        val shareParams = Platform.ShareParams()
        shareParams.title = shareInfo?.itemTitle
        shareParams.imageUrl = shareInfo?.logoUrl
        shareParams.text = shareInfo?.itemSummary
        shareParams.url = shareInfo?.itemUrl
        basicShare(shareParams)
    }

    private fun initTabLyout() {
        val fragments =
            listOf<Fragment>(
                LittleReporterHomeFragment()
            )

        // Uses the adapter form without tab titles, and no tab layout is attached to this pager.
        mBinding.viewPager.adapter =
            NormalFragmentAdapter(supportFragmentManager, fragments)
    }

}

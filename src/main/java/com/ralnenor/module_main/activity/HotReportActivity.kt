/*
 * Opens a screen of hot-report categories. An Activity extension puts an optional category id and
 * list jump type into the Intent, and initData reads them back and asks the view model to load
 * that category. On success the activity caches the model, sets the toolbar title from its group
 * name and builds one tab and one HotReportFragment for each usable child. On failure it closes
 * itself after one second. The share menu item reads the cached model, so it can share only after
 * a successful load.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.widget.TextView
import androidx.fragment.app.Fragment
import cn.sharesdk.framework.Platform
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.utils.toastShort
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.NormalFragmentAdapter
import com.ralnenor.module_main.databinding.ActivityHotReportBinding
import com.ralnenor.module_main.fragment.HotReportFragment
import com.ralnenor.module_main.model.HotReportClassifyWithTitleModel
import com.ralnenor.module_main.utils.share.basicShare
import com.ralnenor.module_main.vm.HotReportVM

/**
 * 特殊类型
 */
const val TYPE_CONSUMER_HOT_REPORT = 10000

/**
 * @param fatherId 分类 id
 * @param jumpType 详情页的列表跳转 type
 */
fun Activity.openHotReport(
    fatherId: String? = null,
    jumpType: Int? = 15
) {
    val intent = Intent(this, HotReportActivity::class.java)
    // A null argument is left out of the Intent, so the activity falls back to an empty fatherId
    // and jumpType 0. For example, openHotReport(jumpType = null) arrives as 0, not 15.
    if (fatherId != null)
        intent.putExtra("fatherId", fatherId)
    if (jumpType != null)
        intent.putExtra("jumpType", jumpType)
    startActivity(intent)
}


fun Activity.openConsumerHotReport() {
    openHotReport("66", TYPE_CONSUMER_HOT_REPORT)
}


class HotReportActivity : BaseActivity<HotReportVM, ActivityHotReportBinding>() {


    /**
     * Read from the Intent before loading starts and passed to every tab's fragment, so it is
     * already set when initFragment runs inside the success callback.
     */
    private var jumpType: Int = 0


    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_hot_report)
    }

    override fun initData() {
        super.initData()

        val fatherId = intent.getStringExtra("fatherId") ?: ""
        jumpType = intent.getIntExtra("jumpType", 0)

        mViewModel.loadClassify(fatherId, jumpType, {
            listModel = it
            initTitleName(it.groupName)
            val childList = it.childList
            if (childList != null) {
                initFragment(childList)
            }

        }) {
            // This is the failure callback: finish() is posted to run 1000 ms later instead of
            // closing the screen at once.
            Handler().postDelayed({
                finish()
            }, 1000)
        }
    }

    /**
     * Assigned only in the load's success callback, so it stays null until data arrives or for
     * good after a failure.
     */
    private var listModel: HotReportClassifyWithTitleModel? = null

    override fun initViewObservable() {
        super.initViewObservable()

        mBinding.toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action_more -> {
                    // A null model and a null shareUrl both lead to the "cannot share" toast.
                    // Title, abstract and image are not checked and may be passed on as null.
                    if (listModel?.shareUrl == null)
                        toastShort("无法分享")
                    else {
                        listModel!!.apply {

                            val shareParams = Platform.ShareParams().apply {
                                title = shareTitle
                                text = shareAbstract
                                imageUrl = shareImg
                                url = shareUrl
                            }

                            basicShare(shareParams = shareParams, activity = this@HotReportActivity)
                        }
                    }
                    // Reports the click as handled whether or not a share actually started.
                    true
                }
                else -> false
            }
        }
    }

    private fun initTitleName(title: String?) {
        // The ?. chain skips the update when there is no toolbar or no title view in it.
        toolbar?.findViewById<TextView>(com.ralnenor.lib_base.R.id.toolbarTitle)?.text = title
    }

    private fun initFragment(childList: List<HotReportClassifyWithTitleModel>) {

        val fragmentList = arrayListOf<Fragment>()
        val titleList = arrayListOf<String>()

        childList.forEach {
            // A child is skipped if its name is null or empty or its groupId is null, which keeps
            // fragments, tabs and titles the same length and in the same order. For example,
            // children A(id 1), ""(id 2) and B(no id) give one tab, A.
            if (it.groupName.isNullOrEmpty() || it.groupId == null) {

            } else {
                fragmentList.add(HotReportFragment(it.groupId, jumpType))
                mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setText(it.groupName))
                titleList.add(it.groupName)
            }
        }

        mBinding.viewPager.adapter =
            NormalFragmentAdapter(this.supportFragmentManager, fragmentList, titleList)
        // Tabs are linked to the pager here and take their text from titleList through the
        // adapter. Passing false turns off automatic refresh when the adapter changes.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager, false)
    }
}

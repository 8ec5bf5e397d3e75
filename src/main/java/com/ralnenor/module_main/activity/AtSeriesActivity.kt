/*
 * Shows series as tabs over a ViewPager of AtSeriesFragment pages and keeps currentSeriesId in
 * step with the visible page, since the share button and the write action both key off that id.
 * Series and share data arrive through AtHomeVM callbacks. setTabView rebuilds titles, fragments,
 * tabs and adapter from a list and picks the page whose id matches the one passed in the intent. A
 * result launcher registered in initView reruns writeAtSeries after a login screen returns data.
 * goAtSeries starts the screen and puts the optional id into the intent.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import cn.sharesdk.framework.Platform
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.NormalFragmentAdapter
import com.ralnenor.module_main.databinding.ActivityAtSeriesBinding
import com.ralnenor.module_main.fragment.AtSeriesFragment
import com.ralnenor.module_main.model.AllSeriesShareModel
import com.ralnenor.module_main.model.AtSeriesModel
import com.ralnenor.module_main.utils.share.basicShare
import com.ralnenor.module_main.vm.AtHomeVM
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast

/**
 * tag系列activity
 * @property seriesList List<AtSeriesModel>?
 * @property shareData List<AllSeriesShareModel>?
 * @property titles ArrayList<String>
 * @property fragments ArrayList<Fragment>
 * @property currentSeriesId String
 * @property onTabSelect OnTabSelectedListener
 * @property loginActivityResult ActivityResultLauncher<Intent>
 */
class AtSeriesActivity : BaseActivity<AtHomeVM, ActivityAtSeriesBinding>() {

    /**
     * Set only by setTabView with a non-empty list. onPageSelected reads ids from it by page
     * position, so its order must match fragments and titles.
     */
    private var seriesList: List<AtSeriesModel>? = null

    /**
     * Null until loadShareData answers. Until then the share button only shows the cannot-share
     * toast.
     */
    private var shareData: List<AllSeriesShareModel>? = null

    private val titles = ArrayList<String>()
    private val fragments = ArrayList<Fragment>()

    /**
     * Empty means no series is known. It starts from the intent extra and is overwritten on page
     * changes and when setTabView falls back to the first page.
     */
    var currentSeriesId = ""

    /**
     * 监听tab切换
     */
    private val onTabSelect = object : TabLayout.OnTabSelectedListener {
        // Swaps in a freshly inflated TextView as the selected tab's custom view. Its text comes
        // from titles at the TabLayout's selected position, so titles must already hold an entry
        // for every tab.
        override fun onTabSelected(tab: TabLayout.Tab?) {
            // tab 主要用于判断当前的tab
            tab?.customView = null
            // 设置tab 的view
            val tabView = LayoutInflater.from(this@AtSeriesActivity).inflate(
                R.layout.item_tab_home_title, mBinding.tabLayout, false
            ) as TextView
            tabView.text = titles[mBinding.tabLayout.selectedTabPosition]
            tab?.setText(titles[mBinding.tabLayout.selectedTabPosition])?.customView = tabView
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            // Dropping the custom view returns the tab to its plain text rendering.
            tab?.customView = null
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }
    }

    /**
     * Handed to writeAtSeries both from the write button and from its own result callback, so a
     * login result can lead to another write attempt for the same series.
     */
    lateinit var loginActivityResult: ActivityResultLauncher<Intent>

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_at_series)
    }

    override fun initParams() {
        // A missing extra leaves the id empty, so setTabView focuses the first series.
        currentSeriesId = intent.getStringExtra("seriesId") ?: ""
    }

    override fun initView() {
        ImmersionBar.with(this@AtSeriesActivity)
            .statusBarDarkFont(true)
            .statusBarView(mBinding.viewStatus).init()
        mBinding.switcherSearch.setCurrentText("请输入关键字")
        // The server answers one series; it becomes the one tab and page.
        mViewModel.loadAllSeries({
            setTabView(listOfNotNull(it))
        }, {
            toast(it ?: "获取系列频道出错")
        })
        mViewModel.loadShareData {
            shareData = it
        }
        // Results without data are ignored. Otherwise parseLoginResult gets the intent and result
        // code and may run the retry lambda for the current series.
        loginActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
            val intent = it.data ?: return@registerForActivityResult
            parseLoginResult(intent,it.resultCode){
                writeAtSeries(this@AtSeriesActivity,currentSeriesId,loginActivityResult)
            }
        }
    }

    override fun initViewObservable() {
        mBinding.tvMyMsg.onDebouncedClick {
            startMyMessageActivity(TYPE_MY_MESSAGE_AT)
        }
        mBinding.ivBack.onDebouncedClick {
            finish()
        }
        mBinding.tvWriteAt.onDebouncedClick {
            writeAtSeries(this@AtSeriesActivity,currentSeriesId,loginActivityResult)
        }
        mBinding.ivMore.onDebouncedClick {
            // Both the id and the share list are needed to find share info.
            if (currentSeriesId.isEmpty() || shareData.isNullOrEmpty()) {
                toast("当前系列暂时无法分享")
                return@onDebouncedClick
            }
            // Shares the first entry whose seriesId matches. An entry lacking url or title stops
            // the search with a toast instead of trying later entries, and no match ends at the
            // final toast.
            shareData?.run {
                for (item in this) {
                    if (currentSeriesId == item.seriesId) {
                        if (item.shareInfo?.url.isNullOrEmpty() || item.shareInfo?.title.isNullOrEmpty()) {
                            toast("当前系列暂时无法分享")
                            return@onDebouncedClick
                        }
                        val shareParams = Platform.ShareParams().apply {
                            this.setTitle(item.shareInfo?.title)
                            this.setImageUrl(item.shareInfo?.icon)
                            this.setText(item.shareInfo?.des)
                            this.setUrl(item.shareInfo?.url)
                        }
                        basicShare(this@AtSeriesActivity, shareParams)
                        return@onDebouncedClick
                    }
                }
                toast("当前系列暂时无法分享")
            }
        }
        // 页面切换时更新当前系列
        mBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // The bound check keeps a page index beyond seriesList from throwing, and a null
                // id becomes empty.
                if (position < (seriesList?.size ?: 0)) currentSeriesId = seriesList?.get(position)?.seriesId ?: ""

            }

        })
        mBinding.switcherSearch.setOnItemClickListener {
            startAtSearchActivity()
        }

    }

    /**
     * Null or empty input returns early and leaves the previous tabs and seriesList in place.
     */
    private fun setTabView(list: List<AtSeriesModel>?) {
        if (list.isNullOrEmpty()) return
        seriesList = list
        (mBinding.viewPager.adapter as NormalFragmentAdapter?)?.clear(mBinding.viewPager)
        // 清除原来的tab 滑动标题栏并重新为tab 设置文字
        titles.clear()
        fragments.clear()
        mBinding.tabLayout.removeAllTabs()
        // 重新设置tab监听
        mBinding.tabLayout.removeOnTabSelectedListener(onTabSelect)
        mBinding.tabLayout.addOnTabSelectedListener(onTabSelect)
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager, true)
        var focusIndex = 0
        for (index in list.indices) {
            val title = list[index].name ?: ""
            titles.add(title)
            mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setText(title))
            fragments.add(AtSeriesFragment(list[index].seriesId ?: ""))
            // For example, with ids a, b, c and currentSeriesId b, focusIndex ends at 1. With no
            // match it stays 0.
            if (list[index].seriesId == currentSeriesId) focusIndex = index
        }
        mBinding.viewPager.adapter = NormalFragmentAdapter(supportFragmentManager, fragments, titles)
        // Index 0 means either a match at index 0 or no match at all. In both cases the id becomes
        // the first series' id, so an empty intent id becomes a.
        if (focusIndex == 0) currentSeriesId = list[0].seriesId  ?: ""
        mBinding.viewPager.currentItem = focusIndex
        modifyTabWidth()
    }

    private fun modifyTabWidth() {
        for (i in titles.indices) {
            val tab = mBinding.tabLayout.getTabAt(i)
            // 获取view
            val view = tab?.view
            // Minimum width grows with title length: a four-character title gets 4 × 17.dp.
            view?.minimumWidth = 17.dp * titles[i].length
        }
    }

}

/**
 * A null id adds no extra, which initParams reads as an empty id.
 */
fun Activity.goAtSeries(seriesId: String? = null) {
    val intent = Intent(this, AtSeriesActivity::class.java)
    seriesId?.apply {
        intent.putExtra("seriesId", this)
    }
    startActivity(intent)
}

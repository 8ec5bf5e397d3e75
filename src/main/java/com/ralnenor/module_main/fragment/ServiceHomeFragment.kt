/*
 * Runs a home screen with two pages, a series service page and an activity page, in a ViewPager
 * linked to a TabLayout with custom tab views. In initView the view model loads the current series
 * and the share list. The series result sets currentSeriesId and builds the tabs, and the share
 * list is kept for the share button. The toolbar buttons read this shared state: add and more show
 * only on page 0, share looks up info by currentSeriesId, and search opens a different target on
 * each page.
 */
package com.ralnenor.module_main.fragment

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

import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.toBundle
import com.ralnenor.lib_base.fragment.BaseFragment
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.startAtSearchActivity
import com.ralnenor.module_main.activity.writeAtSeries
import com.ralnenor.module_main.activity.parseLoginResult
import com.ralnenor.module_main.activity.SearchActivity
import com.ralnenor.module_main.adapter.NormalFragmentAdapter
import com.ralnenor.module_main.databinding.FragmentServiceHomeBinding
import com.ralnenor.module_main.model.AllSeriesShareModel
import com.ralnenor.module_main.model.AtSeriesModel
import com.ralnenor.module_main.model.ShareModel
import com.ralnenor.module_main.utils.GlobalData
import com.ralnenor.module_main.utils.share.basicShare
import com.ralnenor.module_main.vm.AtHomeVM
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar

import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast
import me.drarebex.utils.ktx.visible
import me.drarebex.utils.ktx.gone

class ServiceHomeFragment : BaseFragment<AtHomeVM, FragmentServiceHomeBinding>() {

    /**
     * The setter moves the pager to the new value, so it needs mBinding to exist. setTabView also
     * reads it to choose which tab starts highlighted.
     */
    var currentSelectItem = 0
        set(value) {
            field = value
            mBinding.viewPager.currentItem = value
        }

    /**
     * 登录回调
     */
    lateinit var loginActivityResult: ActivityResultLauncher<Intent>

    private var seriesList: AtSeriesModel? = null

    private var shareData: List<AllSeriesShareModel>? = null

    /**
     * The same two fragment instances are passed to every adapter that setTabView creates.
     */
    private val fragments = arrayListOf<Fragment>(AtHomeFragment(), ActivitySquareFragment())

    /**
     * This stays empty until loadAllSeries returns a non-empty seriesId. While it is empty, the
     * share button shows its error toast.
     */
    var currentSeriesId = ""

    override fun getDataBindingConfig(): DataBindingConfig = DataBindingConfig(R.layout.fragment_service_home)

    override fun initView(view: View) {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarView(mBinding.viewStatus)
            .init()

        mViewModel.loadAllSeries(
            resultBack = {
                seriesList = it

                setTabView(it)
            }, errBack = {
                toast(it ?: "获取系列频道出错")
            }
        )

        mViewModel.loadShareData(
            resultBack = {
                shareData = it
            }
        )

        // A result with null data is ignored. Once parseLoginResult calls back, series writing is
        // reopened for currentSeriesId and this same launcher is passed along, so a later login
        // returns here again.
        loginActivityResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                val data = it.data

                if (data != null) {
                    parseLoginResult(data, it.resultCode) {

                        requireActivity().writeAtSeries(currentSeriesId, loginActivityResult)
                    }
                }
            }

        // onTabSelect is a single object, so removing it before adding keeps it registered only
        // once if initView runs again.
        mBinding.tabLayout.removeOnTabSelectedListener(onTabSelect)
        mBinding.tabLayout.addOnTabSelectedListener(onTabSelect)

        mBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Page 0 shows the more and add buttons. Every other page hides them with gone, so
            // they take no space.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    mBinding.ivMore.visible()
                    mBinding.ivAdd.visible()
                } else {
                    mBinding.ivMore.gone()
                    mBinding.ivAdd.gone()
                }
            }

        })
    }

    override fun initViewObservable() {
        mBinding.ivAdd.onDebouncedClick {
            context?.let {
                it.writeAtSeries(GlobalData.atSeriesId, targetPage = "loginTargetPageWriteAtSeries")
            }
        }

        mBinding.ivMore.onDebouncedClick {
            // Sharing needs both a series id and a non-empty share list. If either is missing, the
            // user gets the same toast as when share info is missing.
            if (currentSeriesId.isNotEmpty() && !shareData.isNullOrEmpty()) {

                var shareInfo: ShareModel? = null
                // The first entry whose seriesId matches is used. The check above guarantees
                // shareData is non-null here.
                for (share in shareData!!) {
                    if (currentSeriesId == share.seriesId) {
                        shareInfo = share.shareInfo
                        break
                    }
                }

                // A share needs both a url and a title. The icon and description are passed on as
                // they are, even when null.
                if (shareInfo == null || shareInfo.url.isNullOrEmpty() || shareInfo.title.isNullOrEmpty()) {
                    toast("当前系列暂时无法分享")
                    return@onDebouncedClick
                }

                val shareParams = Platform.ShareParams()
                shareParams.title = shareInfo.title
                shareParams.imageUrl = shareInfo.icon
                shareParams.text = shareInfo.des
                shareParams.url = shareInfo.url

                requireActivity().basicShare(shareParams)
            } else
                toast("当前系列暂时无法分享")
        }

        mBinding.ivSearch.onDebouncedClick {
            // On page 0, search opens with mode 1 and the current series. On any other page, it
            // opens SearchActivity with a defaultTab extra set to the activity tab.
            if (mBinding.viewPager.currentItem == 0)
                requireActivity().startAtSearchActivity(
                    1,
                    seriesId = currentSeriesId
                )
            else {
                val activity: Activity = requireActivity()
                val intent = Intent(activity, SearchActivity::class.java)
                val bundle = arrayOf("defaultTab" to "default_tab_activity").toBundle()
                intent.putExtras(bundle!!)
                activity.startActivity(intent)
            }
        }
    }

    /**
     * If the list is null or its seriesId is empty, the method shows a toast and returns. The
     * previous adapter and currentSeriesId are left unchanged.
     */
    private fun setTabView(list: AtSeriesModel?) {
        if (list?.seriesId.isNullOrEmpty()) {
            toast("获取当前系列id出错")
            return
        }

        val tabTitles = arrayListOf("服务", "活动")

        // clear is called on the old adapter with the pager before a new adapter takes over the
        // same fragment list.
        val adapter = (mBinding.viewPager.adapter as NormalFragmentAdapter?)
        if (adapter != null) {
            adapter.clear(mBinding.viewPager)
        }

        currentSeriesId = list?.seriesId ?: ""

        mBinding.viewPager.adapter = NormalFragmentAdapter(childFragmentManager, fragments, tabTitles)

        // setupWithViewPager rebuilds the tabs from the adapter titles, so custom views have to be
        // attached after this call. tabCount is 2 here, one tab per entry in tabTitles.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager, true)
        for (i in 0 until mBinding.tabLayout.tabCount) {
            val view = LayoutInflater.from(context)
                .inflate(
                    R.layout.tablayout_community_custom_text,
                    mBinding.tabLayout,
                    false
                )

            val tvSelect = view.findViewById<TextView>(R.id.tvSelect)
            val tvUnselect = view.findViewById<TextView>(R.id.tvUnselect)
            tvSelect.text = tabTitles[i]
            tvUnselect.text = tabTitles[i]

            // Only the tab at currentSelectItem is switched to tvSelect, and the others keep the
            // layout's default visibility. For example, a value of 1 highlights the second title.
            if (i == currentSelectItem) {
                tvSelect.visibility = View.VISIBLE
                tvUnselect.visibility = View.INVISIBLE
            }

            mBinding.tabLayout.getTabAt(i)?.customView = view
        }

        // This sets the pager directly, without writing currentSelectItem again.
        mBinding.viewPager.currentItem = currentSelectItem
    }

    /**
     * Swaps which of the two text views is shown inside each tab's custom view, and reselecting a
     * tab does nothing. Tabs without a custom view are skipped by the safe calls.
     */
    private val onTabSelect = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab?) {
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            tab?.customView?.findViewById<View>(R.id.tvSelect)?.visibility = View.INVISIBLE
            tab?.customView?.findViewById<View>(R.id.tvUnselect)?.visibility = View.VISIBLE
        }

        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.customView?.findViewById<View>(R.id.tvSelect)?.visibility = View.VISIBLE
            tab?.customView?.findViewById<View>(R.id.tvUnselect)?.visibility = View.INVISIBLE
        }

    }
}

/*
 * Shows one series as a banner carousel, paged quick-link shortcuts and a hot-message list, all
 * loaded through AtHomeSeriesVM. loadAllData starts three separate requests, and each callback
 * fills its own section. The loading state is driven by the view model's observableResult map
 * rather than by those callbacks: the map listener stops the shimmer, ends the pull-to-refresh and
 * picks between showing content or an error. The series id is written to the saved-state bundle
 * and read back in onCreate, so it survives recreation.
 */
package com.ralnenor.module_main.fragment

import android.os.Bundle
import android.view.View
import androidx.databinding.ObservableArrayMap
import androidx.databinding.ObservableMap
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.fragment.BaseFragment
import com.ralnenor.module_community.adapter.HomeKingKongAdapter
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.startAtDetail
import com.ralnenor.module_main.adapter.NewsBannerAdapter
import com.ralnenor.module_main.adapter.NewsMessageBoardAdapter
import com.ralnenor.module_main.databinding.FragmentAtSeriesBinding
import com.ralnenor.module_main.model.AtMessageDetailModel
import com.ralnenor.module_main.model.BannerOne
import com.ralnenor.module_main.model.HomeKingKongModel
import com.ralnenor.module_main.utils.handleBannerClick
import com.ralnenor.module_main.utils.kingKongJump
import com.ralnenor.module_main.vm.AtHomeSeriesVM
import com.google.android.material.tabs.TabLayoutMediator
import com.lxj.androidktx.core.dividerInset
import com.youth.banner.indicator.RectangleIndicator
import me.drarebex.utils.ktx.toast

class AtSeriesFragment(private var seriesId: String = "") : BaseFragment<AtHomeSeriesVM, FragmentAtSeriesBinding>() {

    /**
     * Set to true only in onDestroyView, so reloadData fetches again only when the view has been
     * rebuilt, not on first display.
     */
    private var tryLoadData = false

    override fun getDataBindingConfig() =
        DataBindingConfig(R.layout.fragment_at_series)

    override fun initView(view: View) {
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putString("seriesId", seriesId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            // Runs before super.onCreate so the restored id is in place before anything else uses
            // it; a missing key keeps the constructor value.
            seriesId = it.getString("seriesId") ?: seriesId
        }
        super.onCreate(savedInstanceState)
    }

    override fun initViewObservable() {
        setLoadSir(mBinding.svContent)

        mBinding.smartRefreshLayout.setOnRefreshListener {
            loadAllData()
        }


        // Runs on every key change, so the checks below are evaluated again each time one result
        // lands.
        mViewModel.observableResult.addOnMapChangedCallback(object :
            ObservableMap.OnMapChangedCallback<ObservableArrayMap<Int, Boolean>, Int, Boolean>() {

            override fun onMapChanged(
                sender: ObservableArrayMap<Int, Boolean>?,
                key: Int?
            ) {
                sender ?: return

                // Once any of keys 1, 3 or 7 is true, loading is treated as finished.
                if (
                    sender[1] == true ||
                    sender[3] == true ||
                    sender[7] == true
                ) {
                    mBinding.shimmerLeaderBoard.stopAnim()
                    mBinding.shimmerLeaderBoard.gone()
                    mBinding.smartRefreshLayout.finishRefresh()

                    // A key that is absent reads as null, not false, so the error branch needs all
                    // three keys present and set to false; if only 4 and 6 are false and 8 is
                    // missing, the success branch runs.
                    if (
                        sender[4] == false &&
                        sender[6] == false &&
                        sender[8] == false
                    ) {
                        mBinding.svContent.gone()
                        mViewModel.onLoadError(1007, "网络错误")
                    } else {
                        mViewModel.onLoadSuccess()
                        mBinding.svContent.visible()
                    }
                }
            }
        })


        mBinding.svContent.setOnScrollChangeListener { _, _, _, _, _ ->

        }
    }

    override fun lazyLoadData() {
        // The shimmer started here is stopped and hidden only by the map callback above.
        mBinding.shimmerLeaderBoard.startAnim()
        mBinding.shimmerLeaderBoard.visible()

        loadAllData()
    }

    override fun reloadData() {
        super.reloadData()

        if (tryLoadData) {
            loadAllData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        tryLoadData = true
    }

    private fun loadAllData() {
        // A failed series load shows the server message, or the fallback text when it is null.
        mViewModel.loadSingleSeries(
            seriesId,
            success = {
                initHotMessage(it?.hotLeaveMessage)
            },
            fail = {
                toast(it ?: "获取详情出错")
            }
        )


        mViewModel.loadBannerData { initBanner(it) }
        mViewModel.getMessageBoardRecommendTag { initRecommend(it) }
    }

    private fun initRecommend(quickLinkList: List<HomeKingKongModel>?) {
        if (quickLinkList.isNullOrEmpty()) {
            mBinding.cdBit.gone()
        } else {
            mBinding.cdBit.visible()
            // The second card holds the page indicator, which is needed only when there is more
            // than one page of five.
            if (quickLinkList.size <= 5) {
                mBinding.cv.gone()
            } else {
                mBinding.cv.visible()
            }

            // Pages of five items, at most two pages
            val list: ArrayList<List<HomeKingKongModel>> = when {
                quickLinkList.size <= 5 -> {
                    arrayListOf(
                        quickLinkList.subList(0, quickLinkList.size)
                    )
                }
                // Size 5 is already caught above, so this branch covers 6 to 10; with 8 items the
                // pages are [0,5) and [5,8).
                quickLinkList.size in 5 until 11 -> {
                    arrayListOf(
                        quickLinkList.subList(0, 5),
                        quickLinkList.subList(5, quickLinkList.size)
                    )
                }
                else -> {
                    // Only the first ten items are shown; with 12, items 11 and 12 are dropped.
                    arrayListOf(
                        quickLinkList.subList(0, 5),
                        quickLinkList.subList(5, 10)
                    )
                }
            }


            mBinding.bitViewPager.adapter = HomeKingKongAdapter(
                requireContext(),
                onClickListener = {
                    it.kingkongModel?.let { d ->
                        requireActivity().kingKongJump(d)
                    }
                },
                data = list,
                spanCount = 5
            )

            // The tab configurator is empty, so the tabs carry no text and act only as page dots.
            TabLayoutMediator(
                mBinding.tabLayout, mBinding.bitViewPager, true, true
            ) { _, _ -> }.attach()
        }
    }

    private fun initHotMessage(hotLeaveMessage: List<AtMessageDetailModel>?) {
        // A new adapter is built on each load, so a refresh replaces the list instead of
        // appending; a null list is passed straight to setNewInstance.
        val adapter = NewsMessageBoardAdapter()
        // The position b is used to look up the tapped item in the adapter's current data.
        adapter.setOnItemClickListener { _, _, b ->
            activity?.startAtDetail(adapter.data[b].id, adapter.data[b].classifyName)
        }


        mBinding.rvHotMessage.apply {
            dividerInset(size = 6.dp)
        }
        mBinding.rvHotMessage.adapter = adapter
        adapter.setNewInstance(hotLeaveMessage?.toMutableList())
    }

    private fun initBanner(bannerList: List<BannerOne>?) {
        // A null or empty list hides the banner instead of leaving an empty carousel.
        if (bannerList.isNullOrEmpty()) {
            mBinding.banner.gone()
        } else {
            mBinding.banner.visible()

            val adapter = NewsBannerAdapter(
                bannerList,
                R.drawable.ic_loading_21_9
            )

            mBinding.banner.apply {
                setIndicator(RectangleIndicator(this@AtSeriesFragment.context))
                setAdapter(adapter)
                // The clicked item is cast to BannerOne, which matches the element type passed to
                // NewsBannerAdapter.
                setOnBannerListener { data, _ ->
                    requireActivity().handleBannerClick(data as BannerOne)
                }
                start()
            }
        }
    }
}

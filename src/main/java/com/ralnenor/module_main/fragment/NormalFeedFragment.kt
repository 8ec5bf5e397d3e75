/*
 * Home feed page for one channel, defaulting to channel "-2", that sends the last cached location
 * with each page request. tryToRefresh and tryToLoadMore both read LocationCacheUtil and fall back
 * to "0" for latitude and longitude when no location is cached. After a refresh result, the
 * divider decoration is told which positions to skip.
 */
package com.ralnenor.module_main.fragment

import androidx.databinding.ObservableList
import com.ralnenor.lib_base.ext.RecyclerViewDivider
import com.ralnenor.module_main.MainActivity
import com.ralnenor.module_main.fragment.basefeed.HomeFeedFragment
import com.ralnenor.module_main.model.ChannelItem
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.utils.location.LocationActivityUtil
import com.ralnenor.module_main.utils.location.LocationCacheUtil
import com.ralnenor.module_main.vm.HomeFeedViewModel

class NormalFeedFragment(
    private val channel: ChannelItem = ChannelItem("-2", "推荐")
) : HomeFeedFragment<HomeFeedViewModel>(channel) {

    private var locationActivityUtil: LocationActivityUtil<MainActivity>? = null

    override fun tryToRefresh() {
        LocationCacheUtil.getLastLocation()?.let {
            mViewModel.tryToRefresh(
                channel.uuid,
                it.latitude,
                it.longitude
            )
        } ?: mViewModel.tryToRefresh(
            channel.uuid,
            "0",
            "0"
        )
    }

    override fun tryToLoadMore() {
        LocationCacheUtil.getLastLocation()?.let {
            mViewModel.tryToNextPage(
                channel.uuid,
                it.latitude,
                it.longitude
            )
        } ?: mViewModel.tryToNextPage(
            channel.uuid,
            "0",
            "0"
        )
    }

    /**
     * Starts the first load through tryToRefresh, so the first page follows the same location rule
     * as later refreshes.
     */
    override fun lazyLoadData() {
        tryToRefresh()
    }

    override fun onListItemInserted(
        totalData: ObservableList<HomeNewsBean>,
        nowData: ArrayList<HomeNewsBean>,
        isRefresh: Boolean
    ) {
        super.onListItemInserted(totalData, nowData, isRefresh)
        // This runs only on refresh, and only the first item decoration is checked. An empty
        // noDividerPos leaves the divider's current setting unchanged.
        if (isRefresh && viewRv.itemDecorationCount > 0) {
            val d = viewRv.getItemDecorationAt(0)
            if (d is RecyclerViewDivider
                && mViewModel.noDividerPos.isNotEmpty()
            ) {
                d.setNoDividerPos(mViewModel.noDividerPos)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        locationActivityUtil?.destroy()
    }
}

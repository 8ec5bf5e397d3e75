/*
 * Loads the recommended home feed for its channel, whose default uuid is -2, and sends the last
 * cached location with each refresh and next-page request. After a refresh it hands the view
 * model's no-divider positions to the list's divider.
 */
package com.ralnenor.module_main.fragment

import androidx.databinding.ObservableList
import com.ralnenor.lib_base.ext.RecyclerViewDivider
import com.ralnenor.module_main.fragment.basefeed.HomeFeedFragment
import com.ralnenor.module_main.model.ChannelItem
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.utils.location.LocationCacheUtil
import com.ralnenor.module_main.vm.HomeFeedViewModel

// 推荐，列表
class RecommendFeedFragment (
    private val channel: ChannelItem = ChannelItem("-2", "推荐")
) : HomeFeedFragment<HomeFeedViewModel>(channel) {

    override fun tryToRefresh() {
        val lastlocation = LocationCacheUtil.getLastLocation()
        // Without a cached location, both latitude and longitude are sent as "0".
        mViewModel.tryToRefresh(channel.uuid, lastlocation?.latitude ?: "0", lastlocation?.longitude ?: "0")
    }

    override fun tryToLoadMore() {
        val lastlocation = LocationCacheUtil.getLastLocation()
        mViewModel.tryToNextPage(channel.uuid, lastlocation?.latitude ?: "0", lastlocation?.longitude ?: "0")
    }

    /**
     * The first load is a full refresh.
     */
    override fun lazyLoadData() {
        tryToRefresh()
    }
    override fun onListItemInserted(
        totalData: ObservableList<HomeNewsBean>, nowData: ArrayList<HomeNewsBean>,isRefresh:Boolean
    ) {

        // Only the first item decoration is checked, and only if it is a RecyclerViewDivider. The
        // positions are applied before the base class handles the new items.
        if (isRefresh && mViewModel.noDividerPos.isNotEmpty()){
            if (viewRv.itemDecorationCount > 0 && viewRv.getItemDecorationAt(0) is RecyclerViewDivider){
                (viewRv.getItemDecorationAt(0) as RecyclerViewDivider).setNoDividerPos(mViewModel.noDividerPos)
            }

        }
        super.onListItemInserted(totalData, nowData,isRefresh)

    }
}

/*
 * Shows the community square: a paged list of circles with follow buttons, above a banner of
 * recent circles grouped five to a page. initView registers the list and the refresh layout with
 * the base list fragment and sends refresh and load-more to the view model. lazyLoadData builds
 * the banner from the recent-circle callback and then asks for the first page of the list. New
 * pages reach the adapter through onListItemInserted.
 */
package com.ralnenor.module_community.fragment

import android.view.View
import androidx.databinding.ObservableList
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.startActivity
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.fragment.BaseListFragment
import com.ralnenor.module_community.Constant
import com.ralnenor.module_community.activity.CommunityDetailActivity
import com.ralnenor.module_community.adapter.CircleKingKongBannerAdapter
import com.ralnenor.module_community.adapter.CommunityCircleAdapter
import com.ralnenor.module_community.model.CommunityCircleDetailModel
import com.ralnenor.module_community.vm.CommunitySquareVM
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.FragmentCommunitySquareBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.youth.banner.util.BannerUtils

class CommunitySquareActivityListFragment : BaseListFragment<CommunitySquareVM, FragmentCommunitySquareBinding, CommunityCircleDetailModel>() {

    override fun onListItemInserted(
        totalData: ObservableList<CommunityCircleDetailModel>,
        nowData: ArrayList<CommunityCircleDetailModel>,
        isRefresh: Boolean
    ) {
        // A refresh replaces everything and redraws the whole list. A further page is appended and
        // only its range is announced, so 20 shown plus 10 new inserts 10 rows starting at index
        // 20.
        if(isRefresh) {
            adapter.data.clear()
            adapter.data.addAll(nowData)
            adapter.notifyDataSetChanged()
        }else {
            val index = adapter.data.size
            adapter.data.addAll(nowData)
            adapter.notifyItemRangeInserted(index, nowData.size)
        }

    }

    var fragment = ActivityListFragment(Constant.ActivityListType.ALL)

    var adapter: CommunityCircleAdapter =  CommunityCircleAdapter()

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_community_square)
    }

    fun topRefresh() {
    }

    override fun initView(view: View) {
        super.initView(view)
        mBinding.recyclerView.adapter = adapter

        loadSir = mBinding.recyclerView
        refreshLayout = mBinding.smartRefreshLayout

        mBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                mViewModel.tryToNextPage()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                mViewModel.tryToRefresh()

            }

        })
        adapter.setOnClickListener {
            startActivity<CommunityDetailActivity>("community_id" to it.id)
        }
        // The follow request is sent with the opposite of the current flag. Its callback flips the
        // row's flag and redraws just that row.
        adapter.setOnFollowListener { po, comm ->
            mViewModel.followCircle(comm.id, !comm.followed) {
                adapter.data[po].followed = !comm.followed
                adapter.notifyItemChanged(po)
            }
        }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()

        mViewModel.getRecentCircleList {
            val pics = ArrayList<List<CommunityCircleDetailModel>>()
            val all = ArrayList<CommunityCircleDetailModel>()
            if (it!=null) all.addAll(it)
            // A null or empty result hides the whole circle block and no banner adapter is set.
            if(all.isEmpty()) {
                mBinding.clCircle.gone()
                return@getRecentCircleList
            }else {
                mBinding.clCircle.visible()
            }

            //一页五个
            val max = (all.size + 4) / 5

            if (max == 0) {
                pics.add(all.subList(0, all.size))
            } else {
                // The loop runs once per page of five, rounding up, so the last page holds any
                // trailing items; 12 circles give three pages (0..4, 5..9, 10..11).
                // Fewer than five circles give one short page.
                for (i in 0 until max) {

                    // This inner max hides the page count and is this page's exclusive end index,
                    // clamped to the list size.
                    val max = (i + 1) * 5

                    pics.add(all.subList(i * 5, if (max > all.size) all.size else max))

                }
            }
            // The banner does not loop on its own, and tapping a circle inside a page opens its
            // detail screen.
            mBinding.banner.setIndicator(mBinding.indicator, false)
                .setIndicatorSelectedWidth(BannerUtils.dp2px(15f))
                .setAdapter(CircleKingKongBannerAdapter(pics) {
                startActivity<CommunityDetailActivity>("community_id" to it.id)
            }, false)
            mBinding.banner.isAutoLoop(false)
        }
        // The first page of the main list is asked for right after the banner request is sent.
        mViewModel.tryToRefresh()
    }
}

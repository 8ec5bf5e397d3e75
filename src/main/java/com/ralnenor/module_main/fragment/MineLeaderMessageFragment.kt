/*
 * Shows a paged list of leader messages for the likes tab or the other tab, through
 * MineLeaderMessageLikeViewModel. Refresh, reload and lazy loading call refresh(), which sets up
 * the empty state and requests the first page. Load-more requests the next page. Each result
 * arrives in onListItemInserted, which updates the list shared with the adapter. Logged-out users
 * get an empty state and no gestures.
 */
package com.ralnenor.module_main.fragment

import android.view.View
import android.widget.TextView
import androidx.databinding.ObservableList
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.height
import com.ralnenor.lib_base.ext.screenHeight
import com.ralnenor.lib_base.fragment.BaseListFragment
import com.ralnenor.lib_base.loadsir.EmptyCallback
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.startLeaderMessageDetail
import com.ralnenor.module_main.adapter.LeaderMessageListAdapter
import com.ralnenor.module_main.databinding.FragmentMineLeaderMessageBinding
import com.ralnenor.module_main.manager.isLogin
import com.ralnenor.module_main.model.LeaderMessageModel
import com.ralnenor.module_main.vm.MineLeaderMessageLikeViewModel

/**
 * tab decides the request parameter: TAB_LIKES maps to PARAMS_LIKES (9), and any other value maps
 * to PARAMS_STARS (11).
 */
class MineLeaderMessageFragment(private val tab: Int=TAB_LIKES) :
    BaseListFragment<MineLeaderMessageLikeViewModel, FragmentMineLeaderMessageBinding, LeaderMessageModel>() {
    val PARAMS_LIKES = 9
    val PARAMS_STARS = 11

    private val data = arrayListOf<LeaderMessageModel>()
    private val adapter = LeaderMessageListAdapter(data)

    override fun initView(view: View) {
        setLoadSir(mBinding.rlContent)

        setRefreshLayout(mBinding.refresh)

        setShimmerRecyclerView(mBinding.rv)

        mBinding.refresh.setEnableRefresh(isLogin())
        mBinding.refresh.setEnableLoadMore(isLogin())

        if (!isLogin()) {
            mLoadService?.showCallback(EmptyCallback::class.java)
        }
    }

    override fun initViewObservable() {
        mBinding.refresh.setOnRefreshListener {
            lazyLoadData()
        }
        mBinding.refresh.setOnLoadMoreListener {
            // This uses the same tab-to-parameter choice as refresh(), so paging continues the
            // list the refresh started.
            mViewModel.tryToNextPage(if(tab==TAB_LIKES) PARAMS_LIKES else PARAMS_STARS)
        }
        mBinding.rv.adapter = adapter.apply {
            // The id is passed as a string. requireActivity() throws if the fragment is detached
            // when the tap arrives.
            setOnItemClick { pos ->
                requireActivity().startLeaderMessageDetail(data[pos].id.toString())
            }
        }
    }

    override fun reloadData() {
        refresh()
    }

    override fun lazyLoadData() {
        refresh()
    }

    private fun refresh() {
        // Before each request, this makes the empty view half the screen tall, with text that
        // follows the current login state.
        mLoadService?.setCallBack(EmptyCallback::class.java) { _, view ->
            view.height(screenHeight()/2)
            view.findViewById<TextView?>(R.id.text_empty)?.apply {
                text = if (isLogin()) "暂无内容" else "登录后发现更多精彩哦"
            }
        }
        mViewModel.tryToRefresh(if(tab==TAB_LIKES) PARAMS_LIKES else PARAMS_STARS)
    }

    override fun onListItemInserted(
        totalData: ObservableList<LeaderMessageModel>,
        nowData: ArrayList<LeaderMessageModel>,
        isRefresh: Boolean
    ) {
        // A refresh replaces everything. A next page is appended, e.g. 20 held plus 5 new gives
        // notifyItemRangeInserted(20, 5).
        if (isRefresh) {
            //下拉刷新
            data.clear()
            data.addAll(nowData)
            adapter.notifyDataSetChanged()
        } else {
            //上拉加载
            val start = data.size
            data.addAll(nowData)
            adapter.notifyItemRangeInserted(start, nowData.size)
        }
    }


    override fun getDataBindingConfig() =
        DataBindingConfig(R.layout.fragment_mine_leader_message)
}

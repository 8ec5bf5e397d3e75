/*
 * Shows a paged list that draws on one of two sources, chosen by whether tab is 2. Refresh, reload
 * and lazy loading all go through refresh(), which sets up the empty state and asks
 * MineAtMessageLikeViewModel for the first page. Load-more asks it for the next page. Results
 * return through onListItemInserted, which keeps the private data list shared with the adapter in
 * step. Logged-out users see the empty state, and both gestures are off.
 */
package com.ralnenor.module_main.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.ObservableList
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.height
import com.ralnenor.lib_base.ext.screenHeight
import com.ralnenor.lib_base.fragment.BaseListFragment
import com.ralnenor.lib_base.loadsir.EmptyCallback
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.startAtDetail
import com.ralnenor.module_main.activity.startConsumerRightDetail
import com.ralnenor.module_main.adapter.AtMessageListAdapter
import com.ralnenor.module_main.databinding.FragmentMineLeaderMessageBinding
import com.ralnenor.module_main.manager.isLogin
import com.ralnenor.module_main.model.AtMessageDetailModel
import com.ralnenor.module_main.vm.MineAtMessageLikeViewModel

class MineAtMessageFragment(tab: Int=2) :
    BaseListFragment<MineAtMessageLikeViewModel, FragmentMineLeaderMessageBinding, AtMessageDetailModel>() {
    /**
     * Keeping tab in arguments lets it survive recreation. A caller that passes nothing gets 2.
     */
    init {
        arguments = Bundle().apply { putInt("tab", tab) }
    }
    /**
     * Read from the arguments, which the system keeps when it recreates the fragment (with no
     * constructor argument).
     */
    private val tab by lazy { requireArguments().getInt("tab") }

    /**
     * The adapter holds this same list, so every change to data must be followed by an adapter
     * notify call.
     */
    private val data = arrayListOf<AtMessageDetailModel>()
    private val adapter = AtMessageListAdapter(data)

    override fun initView(view: View) {
        setLoadSir(mBinding.rlContent)

        setRefreshLayout(mBinding.refresh)

        setShimmerRecyclerView(mBinding.rv)

        // Login is checked only when the view is set up, so logging in does not turn the gestures
        // on until the view is created again.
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
            // The flag is true only when tab is 2, as in refresh(), so the next page comes from
            // the same source as the first.
            mViewModel.tryToNextPage(tab==2)
        }
        mBinding.rv.adapter = adapter.apply {
            // A null protectRight counts as false and opens the at detail with classifyName. Only
            // true opens the consumer-rights detail.
            setOnItemClick { pos ->
                if (data[pos].protectRight == true) {
                    //消费者
                    activity?.startConsumerRightDetail(data[pos].id)
                }else{
                    //at
                    activity?.startAtDetail(
                        data[pos].id,
                        data[pos].classifyName
                    )
                }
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
        // Before each request, this sets the empty view to half the screen height. Its text reads
        // "no content yet" when logged in and a log-in prompt otherwise.
        mLoadService?.setCallBack(EmptyCallback::class.java) { _, view ->
            view.height(screenHeight()/2)
            view.findViewById<TextView?>(R.id.text_empty)?.apply {
                text = if (isLogin()) "暂无内容" else "登录后发现更多精彩哦"
            }
        }
        mViewModel.tryToRefresh(tab==2)
    }

    override fun onListItemInserted(
        totalData: ObservableList<AtMessageDetailModel>,
        nowData: ArrayList<AtMessageDetailModel>,
        isRefresh: Boolean
    ) {
        // A refresh replaces the whole list. A next page is appended and only the new range is
        // announced, e.g. 20 items plus 10 new gives notifyItemRangeInserted(20, 10).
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

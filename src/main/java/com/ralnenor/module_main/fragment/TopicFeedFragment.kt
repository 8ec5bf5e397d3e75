/*
 * Shows a vertical list of topics for the query wd, paging through TopicFeedViewModel and copying
 * each delivered page into the data list handed to the adapter. The initial lazy load,
 * pull-to-refresh and topToRefresh all go through tryToRefresh, while load-more calls
 * tryToNextPage. onListItemInserted then either replaces or appends the page, and each change is
 * followed by the matching adapter notify call.
 */
package com.ralnenor.module_main.fragment

import android.view.View
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.RecyclerViewDivider
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.fragment.BaseListFragment
import com.ralnenor.lib_base.viewmodel.ViewStatus
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.startTopicActivity
import com.ralnenor.module_main.adapter.HomeTopicAdapter
import com.ralnenor.module_main.databinding.FragmentHomeTopicFeedBinding
import com.ralnenor.module_main.model.TopicFeedViewModel
import com.ralnenor.module_main.model.TopicModel
import com.lxj.androidktx.core.divider

/**
 * 描述：话题发现列表
 */
class TopicFeedFragment(private val showTip: Boolean = true, private var wd: String = "") : BaseListFragment<TopicFeedViewModel, FragmentHomeTopicFeedBinding, TopicModel>() {

    var onItemClicked = false
    private var startTime = System.currentTimeMillis()

    /**
     * The list given to HomeTopicAdapter at construction; onListItemInserted is the only code here
     * that changes it.
     */
    private var data: MutableList<TopicModel> = mutableListOf()
    private var mAdapter = HomeTopicAdapter(data, wd)


    override fun onListItemInserted(totalData: ObservableList<TopicModel>, nowData: ArrayList<TopicModel>, isRefresh: Boolean) {
        // A refresh replaces the whole list and redraws everything, while a later page is appended
        // as a ranged insert.
        if (isRefresh) {
            data.clear()
            data.addAll(nowData)
            mAdapter.notifyDataSetChanged()
        } else {
            // The old size is where the new range starts: 20 items plus a page of 10 notifies
            // insertion at positions 20 to 29.
            val size = data.size
            data.addAll(nowData)
            mAdapter.notifyItemRangeInserted(size, nowData.size)
        }
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_home_topic_feed)
    }

    override fun onResume() {
        super.onResume()
        startTime = System.currentTimeMillis()
    }

    override fun initView(view: View) {
        setLoadSir(mBinding.rv)
        setRefreshLayout(mBinding.refresh)
        setShimmerRecyclerView(mBinding.rv)
        mBinding.rv.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            // The first item decoration is cast to RecyclerViewDivider so that position 0 gets no
            // divider. The cast throws unless the decoration that divider adds is a
            // RecyclerViewDivider sitting at index 0.
            divider(0, 8.dp)
            (getItemDecorationAt(0) as RecyclerViewDivider).setNoDividerPos(listOf(0))
            adapter = mAdapter
        }
    }

    override fun initViewObservable() {
        // A refresh also asks an enclosing HomeFragment to refresh its widget. Under any other
        // parent the safe cast yields null, so only the list reloads.
        mBinding.refresh.setOnRefreshListener {
            (parentFragment as? HomeFragment)?.forceRefreshWidget()
            lazyLoadData()
        }
        mBinding.refresh.setOnLoadMoreListener {
            mViewModel.tryToNextPage(wd)
        }

        mAdapter.setOnItemClick {
            onItemClicked = true
            requireActivity().startTopicActivity(it.t_id)
        }
    }

    /**
     * 强制刷新
     */
    fun topToRefresh() {
        // Does nothing while a load is running, so repeated taps can't stack refreshes. Otherwise
        // it scrolls to the top and starts the layout's refresh, whose listener reloads through
        // lazyLoadData.
        if (mViewModel.listViewStatus.value != ViewStatus.LOADING) {
            mBinding.rv.scrollToPosition(0)
            mBinding.refresh.autoRefresh()
        }
    }

    override fun lazyLoadData() {
        mViewModel.tryToRefresh(wd)
    }

}

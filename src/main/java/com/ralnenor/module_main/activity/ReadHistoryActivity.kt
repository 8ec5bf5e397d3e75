/*
 * Shows the reading history as a paged list of news cards, and tapping a card opens its detail
 * through startDetail. Refresh and load-more go to ReadHistoryListVM, and the first page is
 * requested in initData. Each result arrives in onListItemInserted, which stops both refresh
 * indicators and then either swaps in a new list or appends to the current one.
 */
package com.ralnenor.module_main.activity

import androidx.databinding.ObservableList
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralnenor.lib_base.activity.BaseListActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.getDp
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.HomeCardNewsAdapter
import com.ralnenor.module_main.databinding.ActivityReadHistoryBinding
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.utils.startDetail
import com.ralnenor.module_main.vm.ReadHistoryListVM
import com.lxj.androidktx.core.divider

class ReadHistoryActivity : BaseListActivity<ReadHistoryListVM, ActivityReadHistoryBinding, HomeNewsBean>() {
    /**
     * This is a var because a refresh replaces it. The click listener reads this field at click
     * time, so it always indexes the list the adapter currently holds.
     */
    private var data = mutableListOf<HomeNewsBean>()
    private val mAdapter = HomeCardNewsAdapter()

    override fun getDataBindingConfig() = DataBindingConfig(R.layout.activity_read_history)

    override fun pageTitle() = "浏览历史"

    override fun initView() {
        super.initView()
        setLoadSir(mBinding.rv)
        setRefreshLayout(mBinding.refresh)
        mAdapter.setNewInstance(data)
        mAdapter.setOnItemClickListener { _, _, position ->
            startDetail(data[position])
        }
        mBinding.rv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // Adds 6dp of spacing between cards.
        mBinding.rv.divider(0, 6.getDp().toInt())
        mBinding.rv.adapter = mAdapter
    }

    override fun initViewObservable() {
        super.initViewObservable()
        mBinding.refresh.run {
            setOnRefreshListener {
                mViewModel.tryToRefresh()
            }
            setOnLoadMoreListener {
                mViewModel.tryToNextPage()
            }
        }
    }

    override fun initData() {
        super.initData()
        mViewModel.tryToRefresh()
    }

    override fun onListItemInserted(totalData: ObservableList<HomeNewsBean>, nowData: ArrayList<HomeNewsBean>, isRefresh: Boolean) {
        // Both are finished because the same callback serves refresh and load-more.
        mBinding.refresh.finishRefresh()
        mBinding.refresh.finishLoadMore()
        if (isRefresh) {
            // A refresh takes only nowData and hands the new copy to the adapter, so the field and
            // the adapter share one list again.
            data = nowData.toMutableList()
            mAdapter.setNewInstance(data)
        } else {
            val start = data.size
            data.addAll(nowData)
            // Header rows come before the data in adapter positions. With 15 items and 1 header,
            // new rows start at position 16.
            if (mAdapter.hasHeaderLayout()) {
                mAdapter.notifyItemRangeInserted(start + mAdapter.headerLayoutCount, nowData.size)
            } else {
                mAdapter.notifyItemRangeInserted(start, nowData.size)
            }
        }
    }
}

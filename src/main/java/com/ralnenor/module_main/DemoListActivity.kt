/*
 * Shows a paged list of ClueModel. BaseListActivity drives the paging and hands each loaded page
 * to onListItemInserted, which writes it into DemoAdapter. initView must run before any page
 * arrives, because adapter is lateinit and is assigned there. The ViewModel's netData results are
 * observed through onNetDataChanged.
 */
package com.ralnenor.module_main

import androidx.databinding.ObservableList
import com.ralnenor.lib_base.activity.BaseListActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.ResultData
import com.ralnenor.module_main.databinding.ActivityDemoListBinding

class DemoListActivity : BaseListActivity<DemoListViewModel, ActivityDemoListBinding, ClueModel>() {

    lateinit var adapter: DemoAdapter

    override fun initView() {
        setLoadSir(mBinding.rvDemoList)

        adapter = DemoAdapter()

        // The same adapter goes to the base class here and to the RecyclerView on the next line,
        // so both work on one instance.
        setListAdapter(adapter)

        mBinding.rvDemoList.adapter = adapter

        setTitleText("示例列表")
    }

    override fun initData() {
        // Requests the first page through the ViewModel's refresh path before liveDataTest runs.
        mViewModel.tryToRefresh()
        mViewModel.liveDataTest()
    }

    override fun initViewObservable() {
        mViewModel.netData.observe(this, ::onNetDataChanged)
    }

    private fun onNetDataChanged(data: ResultData<AppListResult<ClueModel>>) {
        when (data.requestStatus) {
            RequestStatus.SUCCESS -> {
            }
            RequestStatus.ERROR -> {
            }
            else -> {
            }
        }
    }

    override fun getDataBindingConfig(): DataBindingConfig =
        DataBindingConfig(R.layout.activity_demo_list, 0)

    /**
     * isRefresh separates a first or refreshed page from appended pages; only nowData, the page
     * just loaded, is written to the adapter.
     */
    override fun onListItemInserted(
        totalData: ObservableList<ClueModel>,
        nowData: ArrayList<ClueModel>,
        isRefresh: Boolean
    ) {
        if (isRefresh) {
            // A refresh replaces the adapter's whole list with a copy of this page; a later page is
            // appended to the end instead.
            adapter.setNewInstance(nowData.toMutableList())
        } else {
            adapter.addData(nowData)
        }
    }
}

/*
 * Shows the account details as a paged, pull-to-refresh list. initData and pull-to-refresh both
 * call tryToRefresh, and load-more calls tryToNextPage. The base class hands each loaded page to
 * onListItemInserted together with an isRefresh flag. The activity keeps its own data list, which
 * is given to the adapter, and tapping a row opens that order's detail screen.
 */
package com.ralnenor.module_main.activity

import androidx.databinding.ObservableList
import com.ralnenor.lib_base.activity.BaseListActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.OrderListAdapter
import com.ralnenor.module_main.databinding.ActivityOrderListBinding
import com.ralnenor.module_main.model.OrderListModel
import com.ralnenor.module_main.vm.OrderListVM
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class OrderListActivity : BaseListActivity<OrderListVM, ActivityOrderListBinding, OrderListModel>() {

    override fun getDataBindingConfig(): DataBindingConfig =
        DataBindingConfig(R.layout.activity_order_list)

    override fun pageTitle(): String = "账户明细"
    /**
     * The adapter stays null until initView runs, so every use goes through ?.
     */
    private var adapter: OrderListAdapter? = null
    /**
     * This list is given to the adapter when it is built, and each new page is appended to it.
     */
    private val data: MutableList<OrderListModel> = ArrayList()

    override fun initView() {
        // The load-state view is attached to the refresh layout.
        setLoadSir(mBinding.smartRefreshLayout)
        adapter = OrderListAdapter(data)
        mBinding.recyclerView.adapter = adapter
        adapter?.setOnItemClick { _, item ->
            openOrderDetailActivity(item)
        }
        setRefreshLayout(mBinding.smartRefreshLayout)
        mBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(
            object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    mViewModel.tryToRefresh()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    mViewModel.tryToNextPage()
                }

            }
        )
    }

    override fun initData() {
        // The first load is a refresh, so the first page arrives with isRefresh set to true.
        mViewModel.tryToRefresh()
    }

    override fun onListItemInserted(
        totalData: ObservableList<OrderListModel>,
        nowData: ArrayList<OrderListModel>,
        isRefresh: Boolean
    ) {
        // A refresh replaces everything: both data and the adapter's list are cleared and refilled
        // with the new page, then the whole list is redrawn.
        if (isRefresh) {
            data.clear()
            data.addAll(nowData)
            adapter?.list?.clear()
            adapter?.list?.addAll(nowData)
            adapter?.notifyDataSetChanged()
        } else {
            // Old size is the start of the new rows: with 20 rows held and 10 loaded, the insert
            // starts at 20 and the second argument passed is the count of 10.
            val size = data.size
            // Only data is appended here, and the adapter is told about just the new range instead
            // of a full redraw.
            data.addAll(nowData)
            adapter?.notifyItemRangeInserted(size, nowData.size)
        }
    }
}

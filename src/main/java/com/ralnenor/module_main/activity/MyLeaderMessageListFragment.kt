/*
 * Shows a paged list of leader messages and loads the first page lazily, when the fragment is
 * first shown. Pull to refresh and load more both go through the view model. Its results arrive in
 * onListItemInserted, which replaces or extends the local data list and then notifies the adapter.
 * Tapping a row opens that message's detail by its id.
 */
package com.ralnenor.module_main.activity

import android.view.View

import androidx.databinding.ObservableList
import androidx.recyclerview.widget.LinearLayoutManager

import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.fragment.BaseListFragment
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.LeaderMessageListAdapter
import com.ralnenor.module_main.databinding.ActivityMyLeaderMessageListBinding
import com.ralnenor.module_main.model.LeaderMessageModel
import com.ralnenor.module_main.vm.MyLeaderMessageListVM
import com.ralnenor.module_main.widget.DividerItem

class MyLeaderMessageListFragment :
    BaseListFragment<MyLeaderMessageListVM, ActivityMyLeaderMessageListBinding, LeaderMessageModel>() {
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_my_leader_message_list)
    }

    /**
     * List given to the adapter; click positions index into it.
     */
    private val data = arrayListOf<LeaderMessageModel>()
    private val adapter = LeaderMessageListAdapter(data)

    override fun initView(view: View) {
        super.initView(view)
        setLoadSir(mBinding.recyclerView)
        setRefreshLayout(mBinding.refresh)
        mBinding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mBinding.recyclerView.addItemDecoration(
            DividerItem(
                requireContext(),
                LinearLayoutManager.VERTICAL,
                R.drawable.divider_f5f5f5_h8
            )
        )
        mBinding.recyclerView.adapter = adapter.apply {
            setOnItemClick {
                // The numeric id is turned into a string for the detail launcher.
                activity.startLeaderMessageDetail(data[it].id.toString())
            }
        }
    }

    /**
     * The first load happens here, not in initView, so it waits until the fragment is shown.
     */
    override fun lazyLoadData() {
        super.lazyLoadData()
        mViewModel.tryToRefresh()
    }

    override fun initViewObservable() {
        mBinding.refresh.setOnRefreshListener {
            mViewModel.tryToRefresh()
        }
        mBinding.refresh.setOnLoadMoreListener {
            mViewModel.tryToNextPage()
        }
    }

    /**
     * A refresh result replaces the list and redraws every row. A later page is appended and only
     * the new range is announced. For example, 20 existing rows plus a page of 10 gives
     * notifyItemRangeInserted(20, 10).
     */
    override fun onListItemInserted(
        totalData: ObservableList<LeaderMessageModel>,
        nowData: ArrayList<LeaderMessageModel>,
        isRefresh: Boolean
    ) {
        if (isRefresh) {
            data.clear()
            data.addAll(nowData)
            adapter.notifyDataSetChanged()
        } else {
            val pos = data.size
            data.addAll(nowData)
            adapter.notifyItemRangeInserted(pos, nowData.size)
        }
    }
}

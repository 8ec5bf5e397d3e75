/*
 * Lists messages that mention the user, with pull-to-refresh and load-more paging through
 * MyAtMessageListVM. initView wires up the list, the refresh layout and the adapter, and
 * lazyLoadData asks the view model for the first page. Each page result then arrives in
 * onListItemInserted, which edits the local data list and notifies the adapter. Tapping a row
 * opens its detail screen using the row's id and classifyName.
 */
package com.ralnenor.module_main.fragment

import android.view.View
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.fragment.BaseListFragment
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.startAtDetail
import com.ralnenor.module_main.adapter.NewsMessageBoardAdapter
import com.ralnenor.module_main.databinding.FragmentMyAtMessageBinding
import com.ralnenor.module_main.model.AtMessageDetailModel
import com.ralnenor.module_main.vm.MyAtMessageListVM
import com.lxj.androidktx.core.divider

class MyAtMessageFragment : BaseListFragment<MyAtMessageListVM, FragmentMyAtMessageBinding,AtMessageDetailModel>() {
    private val data = ArrayList<AtMessageDetailModel>()
    private val adapter = NewsMessageBoardAdapter()
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_my_at_message)
    }

    override fun initView(view: View) {
        super.initView(view)
        setLoadSir(mBinding.rvList)
        setRefreshLayout(mBinding.refresh)
        mBinding.rvList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mBinding.rvList.adapter = adapter
        mBinding.rvList.divider(0, 6.dp, false, 6.dp)
        // The adapter is handed data here. onListItemInserted later edits this same list in place
        // before notifying the adapter.
        adapter.setNewInstance(data)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        mBinding.refresh.setOnRefreshListener {
            mViewModel.tryToRefresh()
        }
        mBinding.refresh.setOnLoadMoreListener {
            mViewModel.tryToNextPage()
        }
        adapter.setOnItemClickListener { _, _, position ->
            activity?.startAtDetail(adapter.data[position].id, adapter.data[position].classifyName)
        }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        mViewModel.tryToRefresh()
    }

    override fun onListItemInserted(
        totalData: ObservableList<AtMessageDetailModel>,
        nowData: ArrayList<AtMessageDetailModel>,
        isRefresh: Boolean
    ) {
        // Both indicators are stopped on every page result, because the same callback serves both
        // refresh and load-more.
        mBinding.refresh.finishRefresh()
        mBinding.refresh.finishLoadMore()
        if (isRefresh) {
            data.clear()
            data.addAll(nowData)
            adapter.notifyDataSetChanged()
        } else {
            // On the append path, with 20 rows shown and 10 new ones, position is 20 and rows 20
            // to 29 are announced as inserted, leaving earlier rows untouched.
            val position = data.size
            data.addAll(nowData)
            adapter.notifyItemRangeInserted(position, nowData.size)
        }
    }
}

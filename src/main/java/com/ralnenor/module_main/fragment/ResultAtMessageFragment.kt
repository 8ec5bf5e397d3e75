/*
 * Lists search results among @ messages for a serial id, a keyword and a classify id. The view
 * model loads the pages, and onListItemInserted copies each page into the fragment's own list,
 * which AtMessageListAdapter shows. Tapping a row opens its detail with that row's id and
 * classifyName.
 */
package com.ralnenor.module_main.fragment

import android.view.View
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.dp
import com.lxj.androidktx.core.dividerInset
import com.ralnenor.lib_base.fragment.BaseListFragment
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.startAtDetail
import com.ralnenor.module_main.adapter.AtMessageListAdapter
import com.ralnenor.module_main.databinding.FragmentResultAtMessageBinding
import com.ralnenor.module_main.model.AtMessageDetailModel
import com.ralnenor.module_main.vm.ResultAtMessageVM

// @消息搜索结果列表
class ResultAtMessageFragment(
    private val serialId: String = "",
    private val keyword: String = "",
    private val classifyId: String = ""
) :
    BaseListFragment<ResultAtMessageVM, FragmentResultAtMessageBinding, AtMessageDetailModel>() {
    /**
     * This list backs the adapter, and the click handler reads rows from it by position, so it
     * must match what is displayed.
     */
    private val data = arrayListOf<AtMessageDetailModel>()
    private val adapter = AtMessageListAdapter(data)
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_result_at_message)
    }
    override fun initView(view: View) {
        super.initView(view)
        setLoadSir(mBinding.rvList)
        setRefreshLayout(mBinding.refresh)
        mBinding.rvList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mBinding.rvList.adapter = adapter
        mBinding.rvList.dividerInset(dp = 12.dp)
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        // The first load is a refresh with the three constructor values, the same ones the refresh
        // and load-more listeners send.
        mViewModel.tryToRefresh(serialId, keyword, classifyId)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        mBinding.refresh.setOnRefreshListener {
            mViewModel.tryToRefresh(serialId, keyword, classifyId)
        }
        mBinding.refresh.setOnLoadMoreListener {
            mViewModel.tryToNextPage(serialId, keyword, classifyId)
        }
        adapter.setOnItemClick {
            // it is the tapped position, used as an index into data.
            activity?.startAtDetail(this.data[it].id, this.data[it].classifyName)
        }

    }

    override fun onListItemInserted(
        totalData: ObservableList<AtMessageDetailModel>,
        nowData: ArrayList<AtMessageDetailModel>,
        isRefresh: Boolean
    ) {
        // Both loading states are ended on every delivery, whichever one started it.
        mBinding.refresh.finishRefresh()
        mBinding.refresh.finishLoadMore()
        // A refresh replaces the whole list; otherwise the new page is appended.
        if (isRefresh) {
            data.clear()
            data.addAll(nowData)
            mBinding.rvList.adapter?.notifyDataSetChanged()
        } else {
            // The size is read before adding, so with 20 rows and 10 new ones the inserted range
            // is positions 20 to 29.
            val oldSize = data.size
            data.addAll(nowData)
            mBinding.rvList.adapter?.notifyItemRangeInserted(oldSize, nowData.size)
        }
    }
}

/*
 * Shows a refreshable, pageable news list for one classify id and jump type, and opens each item
 * through handleHotReportClick. Both values come from the constructor and are saved in and
 * restored from the instance state. Every load request carries them to the view model. The
 * fragment owns the data list that backs the adapter: a refresh replaces it and the next page
 * appends to it.
 */
package com.ralnenor.module_main.fragment

import android.os.Bundle
import android.view.View
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.fragment.BaseListFragment
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.MessageReportNewsAdapter
import com.ralnenor.module_main.databinding.FragmentHotReportBinding
import com.ralnenor.module_main.model.HotReportModel
import com.ralnenor.module_main.utils.handleHotReportClick
import com.ralnenor.module_main.vm.HotReportListVM
import com.lxj.androidktx.core.dividerInset
import androidx.databinding.ObservableList
import java.util.ArrayList

/**
 * 热点资讯
 */
class HotReportFragment(
        classifyId: String = "",
        jumpType: Int = 0
) : BaseListFragment<HotReportListVM, FragmentHotReportBinding, HotReportModel>() {

    /**
     * Copied into vars so that onCreate can overwrite them from saved state when the fragment is
     * recreated.
     */
    private var classifyId: String = classifyId
    /**
     * Starts empty. A refresh replaces it with the new batch, and the next page adds to its end.
     */
    private var data: MutableList<HotReportModel> = mutableListOf()

    private var mAdapter: MessageReportNewsAdapter = MessageReportNewsAdapter()

    private var jumpType: Int = jumpType

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved here so onCreate can restore them; after recreation the constructor defaults would
        // otherwise apply.
        outState.putString("classifyId", classifyId)
        outState.putInt("jumpType", jumpType)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Restored before super.onCreate; each current value is the fallback when a key is
        // missing.
        savedInstanceState?.apply {
            classifyId = getString("classifyId", classifyId)
            jumpType = getInt("jumpType", jumpType)
        }
        super.onCreate(savedInstanceState)
    }
    override fun initView(view: View) {
        super.initView(view)
        setLoadSir(mBinding.rv)
        setShimmerRecyclerView(mBinding.rv)
        // The adapter starts on the empty list until the first batch arrives.
        mAdapter.setNewInstance(data)
        mBinding.rv.dividerInset(dividerHeight = 16.dp)
        mBinding.rv.adapter = mAdapter
        setRefreshLayout(mBinding.refresh)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        mBinding.refresh.setOnRefreshListener {
            // Refresh and load-more both pass the same classifyId and jumpType, so every page
            // belongs to one list.
            mViewModel.tryToRefresh(classifyId, jumpType)
        }
        mBinding.refresh.setOnLoadMoreListener {
            mViewModel.tryToNextPage(classifyId, jumpType)
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val model = mAdapter.data[position] as HotReportModel
            requireActivity().handleHotReportClick(model)
        }
    }

    override fun lazyLoadData() {
        // The first visible load fetches page one.
        mViewModel.tryToRefresh(classifyId, jumpType)
    }

    override fun onListItemInserted(totalData: ObservableList<HotReportModel>, nowData: ArrayList<HotReportModel>, isRefresh: Boolean) {
        // On refresh the batch becomes a new list. Otherwise it is appended and only the new range
        // is announced: with 20 rows and 10 new ones, the call is notifyItemRangeInserted(20, 10).
        if (isRefresh) {
            data = nowData.toMutableList()
            mAdapter.setNewInstance(data)
        } else {
            val size = data.size
            data.addAll(nowData)
            mAdapter.notifyItemRangeInserted(size, nowData.size)
        }
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_hot_report)
    }

}

/*
 * Lists consumer-right entries for one series, filtered by a keyword, with pull-to-refresh and
 * paging. Both seriesId and keyword are kept in the fragment arguments, so a recreated fragment
 * still has them. Setting keyword stores it and at once reloads the first page. Results go into a
 * local list that the adapter also uses: a refresh replaces it and a later page is appended.
 */
package com.ralnenor.module_main.fragment

import android.os.Bundle
import android.view.View
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.fragment.BaseListFragment
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.startConsumerRightDetail
import com.ralnenor.module_main.adapter.ConsumerRightListAdapter
import com.ralnenor.module_main.databinding.FragmentResultAtMessageBinding
import com.ralnenor.module_main.model.AtMessageDetailModel
import com.ralnenor.module_main.vm.ResultConsumerRightVM
import com.lxj.androidktx.core.dividerInset

/**
 * desc   : 一站式权益 列表
 *
 */
class ResultConsumerRightFragment(
    seriesId: String = "",
) : BaseListFragment<ResultConsumerRightVM, FragmentResultAtMessageBinding, AtMessageDetailModel>() {
    init {
        // Runs at construction, so the arguments always hold a seriesId, which is empty by
        // default.
        arguments = Bundle().apply { putString("seriesId", seriesId) }
    }
    /**
     * seriesId and keyword are kept in the arguments, which the system keeps when it recreates the
     * fragment (with no constructor argument).
     */
    private val seriesId by lazy { requireArguments().getString("seriesId", "") }
    override fun getDataBindingConfig(): DataBindingConfig = DataBindingConfig(R.layout.fragment_result_at_message)
    /**
     * The property setter would also compile to setKeyword(String), so the JvmName below gives it
     * another JVM name to avoid the clash.
     */
    fun setKeyword(value: String) { keyword = value }
    @set:JvmName("assignKeyword")
    var keyword: String
        get() = requireArguments().getString("keyword", "")
        set(value) {
            // Each assignment writes the value first and then reloads the first page with the
            // current seriesId.
            requireArguments().putString("keyword", value)
            mViewModel.tryToRefresh(seriesId, keyword)
        }
    private val data = ArrayList<AtMessageDetailModel>()
    /**
     * The adapter uses this same data list, so changing data and then notifying the RecyclerView
     * updates the rows.
     */
    private val adapter: ConsumerRightListAdapter = ConsumerRightListAdapter(data, withTop = false)

    override fun initView(view: View) {
        super.initView(view)
        setLoadSir(mBinding.rvList)
        setRefreshLayout(mBinding.refresh)
        mBinding.rvList.layoutManager = LinearLayoutManager(context)
        mBinding.rvList.adapter = adapter
        mBinding.rvList.dividerInset(bottomMargin = 12.dp)

    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        mViewModel.tryToRefresh(seriesId, keyword)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        mBinding.refresh.setOnRefreshListener {
            mViewModel.tryToRefresh(seriesId, keyword)
        }
        mBinding.refresh.setOnLoadMoreListener {
            mViewModel.tryToNextPage(seriesId, keyword)
        }

        adapter.setOnItemClick {
            // The click index points into data and opens the detail screen for that entry's id.
            activity?.startConsumerRightDetail(data[it].id)
        }
    }


    override fun onListItemInserted(
        totalData: ObservableList<AtMessageDetailModel>,
        nowData: ArrayList<AtMessageDetailModel>,
        isRefresh: Boolean,
    ) {
        // Both indicators are stopped whatever kind of load finished.
        mBinding.refresh.finishRefresh()
        mBinding.refresh.finishLoadMore()
        if (isRefresh) {
            data.clear()
            data.addAll(nowData)
            this.mBinding.rvList.adapter?.notifyDataSetChanged()
        } else {
            // For example, with 20 rows and 10 new ones, the 10 are added and
            // notifyItemRangeInserted(20, 10) is called.
            val insert = data.size
            data.addAll(nowData)
            this.mBinding.rvList.adapter?.notifyItemRangeInserted(insert, nowData.size)

        }
    }

}

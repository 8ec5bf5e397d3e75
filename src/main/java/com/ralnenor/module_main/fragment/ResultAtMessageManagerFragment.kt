/*
 * Shows a paged list of at-message search results for one serialId and keyword, which getInstance
 * passes in through fragment arguments. The first page is requested in lazyLoadData. The refresh
 * and load-more listeners call the view model with the same two values. onListItemInserted
 * receives each page: it stops both indicators, empties the adapter when the page is a refresh,
 * then appends the new rows. Tapping a row opens its detail with the row's id and classifyName and
 * the GlobalData.atSeriesIsManager flag.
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
import com.ralnenor.module_main.activity.startAtDetail
import com.ralnenor.module_main.adapter.AtMessageManageListAdapter
import com.ralnenor.module_main.databinding.FragmentResultAtMessageBinding
import com.ralnenor.module_main.model.AtMessageDetailModel
import com.ralnenor.module_main.utils.GlobalData
import com.ralnenor.module_main.vm.ResultAtMessageManagerVM
import com.lxj.androidktx.core.dividerInset

class ResultAtMessageManagerFragment :
    BaseListFragment<ResultAtMessageManagerVM, FragmentResultAtMessageBinding, AtMessageDetailModel>() {
    private val mAdapter = AtMessageManageListAdapter()
    /**
     * Read lazily because getInstance sets arguments only after construction; a missing key gives
     * an empty string.
     */
    private val serialId by lazy {
        arguments?.getString("serialId") ?: ""
    }
    private val keyword by lazy {
        arguments?.getString("keyword") ?: ""
    }

    override fun initView(view: View) {
        super.initView(view)
        setLoadSir(mBinding.rvList)
        setRefreshLayout(mBinding.refresh)

        mBinding.rvList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mBinding.rvList.adapter = mAdapter
        mBinding.rvList.dividerInset(inset = 12.dp)
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        mViewModel.tryToRefresh(serialId, keyword)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        mBinding.refresh.setOnRefreshListener {
            mViewModel.tryToRefresh(serialId, keyword)
        }
        mBinding.refresh.setOnLoadMoreListener {
            mViewModel.tryToNextPage(serialId, keyword)
        }
        // The row is looked up in the adapter's own data by the clicked position, so it matches
        // what is shown on screen.
        mAdapter.setOnItemClickListener { _, _, position ->
            activity?.startAtDetail(
                mAdapter.data[position].id,
                mAdapter.data[position].classifyName,
                GlobalData.atSeriesIsManager
            )
        }
    }

    override fun onListItemInserted(
        totalData: ObservableList<AtMessageDetailModel>,
        nowData: ArrayList<AtMessageDetailModel>,
        isRefresh: Boolean
    ) {
        // Both indicators are stopped because this one callback follows both a refresh and a
        // next-page load.
        mBinding.refresh.finishRefresh()
        mBinding.refresh.finishLoadMore()
        // Without clearing, a refresh would append the new first page below the old rows.
        if (isRefresh) {
            // The old size is read before clearing so the removal can be reported; with 20 rows
            // this reports range 0 to 19 removed before the new page is added. An empty adapter
            // skips the notify.
            val size = mAdapter.data.size
            if (size > 0) {
                mAdapter.data.clear()
                mAdapter.notifyItemRangeRemoved(0, size)
            }
        }
        mAdapter.addData(nowData)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_result_at_message)
    }

    companion object {
        /**
         * Stores both values in a Bundle under "serialId" and "keyword"; these keys must match the
         * ones the lazy properties read.
         */
        fun getInstance(serialId:String, keyword: String): ResultAtMessageManagerFragment {
            val fragment = ResultAtMessageManagerFragment()
            val bundle = Bundle()
            bundle.putString("serialId", serialId)
            bundle.putString("keyword", keyword)
            fragment.arguments = bundle

            return fragment
        }
    }
}

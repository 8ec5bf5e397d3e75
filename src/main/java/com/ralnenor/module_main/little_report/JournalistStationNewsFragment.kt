/*
 * Shows one station's news as a paged list tied to the station id. Refresh, load-more, retry,
 * reload and the lazy first load all ask the view model for pages of that id. Pages come back
 * through onListItemInserted, which rewrites or extends the data list that the adapter holds as
 * its own. Item taps open the detail screen. Follow taps need a login and flip the item's follow
 * flag only inside the view model's completion block.
 */
package com.ralnenor.module_main.little_report

import android.os.Bundle
import android.view.View
import androidx.databinding.ObservableList
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.tryGet
import com.ralnenor.lib_base.fragment.BaseListFragment
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.LayoutNestedStaggeredBinding
import com.ralnenor.module_main.little_report.adapter.JournalistStationNewsAdapter
import com.ralnenor.module_main.little_report.vm.JournalistStationNewsVM
import com.ralnenor.module_main.manager.checkLogin
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.utils.startDetail
import com.lxj.androidktx.core.divider

// 记者站-新闻
class JournalistStationNewsFragment(id: String = "") :
    BaseListFragment<JournalistStationNewsVM, LayoutNestedStaggeredBinding, HomeNewsBean>() {
    init {
        arguments = Bundle().apply { putString("id", id) }
    }
    /**
     * The station id is read from the arguments, which the system keeps when it recreates the
     * fragment (with no constructor argument).
     */
    val id by lazy { requireArguments().getString("id", "") }

    var mAdapter = JournalistStationNewsAdapter()
    /**
     * This is the same list instance the adapter is given, so each change here must be followed by
     * a notify call for the rows to update.
     */
    var data = ArrayList<HomeNewsBean>()

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.layout_nested_staggered)
    }

    override fun initView(view: View) {
        setRefreshLayout(mBinding.refresh)
        setLoadSir(mBinding.rv)

        // Loading more and refreshing both pass the station id, so each page request stays tied to
        // this station.
        mBinding.refresh.setOnLoadMoreListener {
            mViewModel.tryToNextPage(id)
        }
        mBinding.refresh.setOnRefreshListener {
            mViewModel.tryToRefresh(id)
        }
        mBinding.rv.adapter = mAdapter
        mBinding.rv.divider(0, 8.dp, margin = 8.dp)
        mAdapter.setNewInstance(data)
        mAdapter.setOnItemChildClickListener { _, v, position ->
            when (v.id) {
                R.id.tvAttention -> {
                    data.tryGet(position)?.also {
                        if (it.u_id != null){
                            if (requireActivity().checkLogin()) {
                                // Sends 1 to follow an item not yet followed and 2 to unfollow one
                                // that is.
                                mViewModel.updateFollow(it.u_id, if (!it.isAttention) 1 else 2) {
                                    // The tapped item is flipped and its current index looked
                                    // up again, so a refresh meanwhile cannot flip another item.
                                    it.isAttention = !it.isAttention
                                    val index = data.indexOfFirst { news -> news === it }
                                    if (index >= 0) mAdapter.notifyItemChanged(index)
                                }
                            }
                        }
                    }
                }
            }
        }
        mAdapter.setOnItemClickListener{ _, view, position ->
            data.tryGet(position)?.also {
                requireActivity().startDetail(it)
            }
        }
    }

    /**
     * The first load goes through the same refresh path as pull-to-refresh.
     */
    override fun lazyLoadData() {
        mViewModel.tryToRefresh(id)
    }

    override fun onRetryBtnClick() {
        super.onRetryBtnClick()
        mViewModel.tryToRefresh(id)
    }

    override fun reloadData() {
        super.reloadData()
        mViewModel.tryToRefresh(id)
    }

    override fun onListItemInserted(
        totalData: ObservableList<HomeNewsBean>,
        nowData: ArrayList<HomeNewsBean>,
        isRefresh: Boolean
    ) {
        // A refresh empties and refills the same list rather than swapping it, so the adapter
        // keeps pointing at data.
        if (isRefresh) {
            data.clear()
            data.addAll(nowData)
            mAdapter.setNewInstance(data)
            mAdapter.notifyDataSetChanged()
        } else {
            // The old size is taken before appending: with 20 rows and 10 new ones, rows 20 to 29
            // are reported as inserted.
            val index = data.size
            data.addAll(nowData)
            mAdapter.notifyItemRangeInserted(index, nowData.size)
        }
    }
}

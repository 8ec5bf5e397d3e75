/*
 * Shows one tab of OA approval items, chosen by tab (one of the OA_ constants below), with paging,
 * a search entry and tap-to-open detail. The tab value is passed to every view model request and
 * to the search screen. Page results arrive in onListItemInserted and are copied into data, the
 * same list the adapter was built with, before the adapter is notified.
 */
package com.ralnenor.module_main.fragment

import android.content.Intent
import androidx.databinding.ObservableList
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.toBundle
import com.ralnenor.lib_base.ext.tryGet
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.fragment.BaseListFragment
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.OAApproveDetailActivity
import com.ralnenor.module_main.activity.startOASearchActivity
import com.ralnenor.module_main.adapter.OAListAdapter
import com.ralnenor.module_main.databinding.FragmentOaSubListBinding
import com.ralnenor.module_main.model.OAApproveListModel
import com.ralnenor.module_main.vm.OAApproveListVM
import com.lxj.androidktx.core.divider
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import me.drarebex.utils.ktx.onDebouncedClick

class OASubListFragment(private val tab:Int = OA_TODO) :
    BaseListFragment<OAApproveListVM, FragmentOaSubListBinding, OAApproveListModel>() {
    var data = ArrayList<OAApproveListModel>()
    /**
     * Tapping an item marks it read in data, redraws that row, then opens OAApproveDetailActivity
     * with the item's id under "taskId". When tryGet returns null for the position, the read flag
     * is left alone.
     */
    var adapter = OAListAdapter(data) { position, item ->
        data.tryGet(position)?.read = true
        mBinding.rv.adapter?.notifyItemChanged(position)
        val intent = Intent(activity, OAApproveDetailActivity::class.java)
        intent.putExtras(arrayOf("taskId" to item.id).toBundle()!!)
        startActivity(intent)
    }

    override fun onListItemInserted(
        totalData: ObservableList<OAApproveListModel>,
        nowData: ArrayList<OAApproveListModel>,
        isRefresh: Boolean
    ) {
        if (isRefresh) {
            data.clear()
            // A refresh rebuilds from totalData, the full list passed in. An append adds only
            // nowData and notifies just the new range, which starts at the old size.
            data.addAll(totalData)
            adapter.notifyDataSetChanged()
        } else {
            val position = data.size
            data.addAll(nowData)
            adapter.notifyItemRangeInserted(position, nowData.size)
        }
    }
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_oa_sub_list)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        setLoadSir(mBinding.rv)
        setRefreshLayout(mBinding.refresh)
        mBinding.tvSearch.onDebouncedClick {
            requireActivity().startOASearchActivity(tab)
        }
        mBinding.rv.adapter = adapter
        mBinding.rv.divider(0, 8.dp, false, 12.dp)
        mBinding.refresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                mViewModel.tryToNextPage(tab)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                mViewModel.tryToRefresh(tab)
            }

        })
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        mViewModel.tryToRefresh(tab)
    }

    override fun reloadData() {
        super.reloadData()
        mViewModel.tryToRefresh(tab)
    }
}

/**
 * Tab identifiers passed to the view model and to the search screen. OA_TODO is the default tab.
 */
const val OA_TODO = 1
const val OA_PROCESSED = 2
const val OA_SEND = 3
const val OA_RECEIVE = 4

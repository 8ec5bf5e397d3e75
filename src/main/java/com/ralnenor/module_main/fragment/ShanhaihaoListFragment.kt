/*
 * Shows one tag's news feed as a paged list, where each row can open a detail screen or toggle
 * following its author. getInstance puts the tag into the arguments, and initView copies it into
 * the view model before anything loads. lazyLoadData starts the first refresh. Each page then
 * arrives in onListItemInserted, which appends it, or first clears the old rows when the page
 * comes from a refresh.
 */
package com.ralnenor.module_main.fragment

import android.os.Bundle
import android.view.View
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.getDp
import com.ralnenor.lib_base.ext.tryGet
import com.ralnenor.lib_base.fragment.BaseListFragment
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.ShanhaihaoNewsAdapter
import com.ralnenor.module_main.databinding.FragmentCommonListBinding
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.utils.startDetail
import com.ralnenor.module_main.vm.ShanhaihaoListViewModel
import com.lxj.androidktx.core.divider

class ShanhaihaoListFragment : BaseListFragment<ShanhaihaoListViewModel, FragmentCommonListBinding, HomeNewsBean>() {

    override fun initView(view: View) {
        setLoadSir(mBinding.rv)
        setRefreshLayout(mBinding.refresh, false, true)
        // The type has to be set here, before lazyLoadData starts the first request; with no tag
        // it is "".
        mViewModel.type = arguments?.getString("tag") ?: ""
        mAdapter.setOnItemClickListener { adapter, view, position ->
            mAdapter.data.tryGet(position)?.also {
                activity?.startDetail(it)
            }
        }
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tvAttention -> {
                    val item = mAdapter.data.tryGet(position) ?: return@setOnItemChildClickListener
                    // The target is the opposite of the current state: null or false becomes true,
                    // true becomes false.
                    val target = item.follow != true
                    mViewModel.postFollow(item.u_id, target) {
                        // The item and its row change only when postFollow invokes this callback.
                        item.follow = target
                        mAdapter.notifyItemChanged(position)
                    }
                }
            }
        }
        mBinding.rv.adapter = mAdapter
        mBinding.rv.divider(RecyclerView.HORIZONTAL, 6.getDp(), topLine = 8.getDp())
    }

    override fun lazyLoadData() {
        // 进行第一次刷新
        mViewModel.tryToRefresh()
    }

    override fun onListItemInserted(
        totalData: ObservableList<HomeNewsBean>,
        nowData: ArrayList<HomeNewsBean>,
        isRefresh: Boolean
    ) {
        // On refresh, old rows are removed before the new page is added. For example, with 20 rows
        // shown and a 10-item refresh, rows 0 to 19 are removed and then 10 are added.
        if (isRefresh) {
            val l = mAdapter.data.size
            if (l > 0) {
                mAdapter.data.clear()
                mAdapter.notifyItemRangeRemoved(0, l)
            }
        }
        // nowData holds only the newest page, so appending it keeps earlier pages; totalData is
        // unused.
        mAdapter.addData(nowData)
    }

    val mAdapter: ShanhaihaoNewsAdapter by lazy { ShanhaihaoNewsAdapter() }

    companion object {

        /**
         * The tag travels in the arguments bundle, so it is still there when the fragment is
         * recreated and initView reads it again.
         */
        fun getInstance(tag: String): ShanhaihaoListFragment {
            val mShanhaihaoListFragment = ShanhaihaoListFragment()
            val bundle = Bundle()
            bundle.putString("tag", tag)
            mShanhaihaoListFragment.arguments = bundle
            return mShanhaihaoListFragment
        }

    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_common_list)
    }

}

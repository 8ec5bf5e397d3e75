/*
 * Message list screen that hands its refresh layout and recycler view to BaseMessageListFragment,
 * which pages the data with LeaderMessageListVM. Pull-to-refresh and load-more gestures go
 * straight to the inherited refresh() and loadMore().
 */
package com.ralnenor.module_main.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.FragmentMessageListBinding
import com.ralnenor.module_main.vm.LeaderMessageListVM
import com.scwang.smart.refresh.layout.SmartRefreshLayout

const val STATUS_ALL = "all"
const val STATUS_UN_DEAL = "nothing"
const val STATUS_REPLIED = "over"

class MessageListFragment @JvmOverloads constructor(needLoadInit: Boolean = false) :
    BaseMessageListFragment<LeaderMessageListVM, FragmentMessageListBinding>(needLoadInit) {

    override fun getDataBindingConfig(): DataBindingConfig =
        DataBindingConfig(R.layout.fragment_message_list)

    override fun isFromSearch(): Boolean = true

    override fun initView(view: View) {
        super.initView(view)
        setLoadSir(mBinding.recyclerView)
    }

    override fun initViewObservable() {
        mBinding.refresh.setOnRefreshListener { refresh() }
        mBinding.refresh.setOnLoadMoreListener { loadMore() }
    }

    override fun getRefreshLayout(): SmartRefreshLayout = mBinding.refresh

    override fun getRecyclerView(): RecyclerView = mBinding.recyclerView
}

/*
 * Shows a paged, pull-to-refresh list of reply entries for one targetId. The first lazy load and
 * each pull-down call tryToRefresh, and load-more calls tryToNextPage. The base list fragment then
 * passes each returned page to onListItemInserted, which rebuilds or extends the local list the
 * adapter reads. Tapping a row opens the detail screen for that row's message.
 */
package com.ralnenor.module_main.fragment

import android.os.Bundle
import android.view.View

import androidx.databinding.ObservableList
import androidx.recyclerview.widget.LinearLayoutManager

import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.fragment.BaseListFragment
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.startAtDetail
import com.ralnenor.module_main.adapter.AtMessageReplyAdapter
import com.ralnenor.module_main.databinding.FragmentAtMessageReplyListBinding
import com.ralnenor.module_main.model.AtMessageReplyModel
import com.ralnenor.module_main.vm.AtMessageReplyListVM
import com.lxj.androidktx.core.dividerInset

/**
 * 艾特我的资讯评论列表
 *
 */
class AtMessageReplyListFragment(targetId:Int = 0) :
    BaseListFragment<AtMessageReplyListVM, FragmentAtMessageReplyListBinding, AtMessageReplyModel>() {
    init {
        // The constructor value goes into the arguments, where the lazy targetId property below
        // reads it.
        arguments = Bundle().apply { putInt("targetId", targetId) }
    }
    /**
     * Read from the arguments, which the system keeps when it recreates the fragment (with no
     * constructor argument).
     */
    private val targetId by lazy { requireArguments().getInt("targetId") }

    /**
     * The adapter holds this same list, so every change to it must be followed by an adapter
     * notify call.
     */
    private val data = arrayListOf<AtMessageReplyModel>()
    private val adapter = AtMessageReplyAdapter(data)

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_at_message_reply_list)
    }

    override fun initView(view: View) {
        super.initView(view)
        setLoadSir(mBinding.rvList)
        setRefreshLayout(mBinding.refresh)
        mBinding.rvList.layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
        mBinding.rvList.adapter = adapter
        mBinding.rvList.dividerInset()
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        // The first page is requested only when the base class runs its lazy load, not during
        // initView.
        mViewModel.tryToRefresh(targetId)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        mBinding.refresh.setOnRefreshListener {
            mViewModel.tryToRefresh(targetId)
        }
        mBinding.refresh.setOnLoadMoreListener {
            mViewModel.tryToNextPage(targetId)
        }
        adapter.setOnItemClick {
            // A row with no leaveMessageId opens the detail screen with an empty string as its id.
            activity?.startAtDetail(data[it].leaveMessageId?.toString() ?: "", data[it].classifyName)
        }
    }

    override fun onListItemInserted(
        totalData: ObservableList<AtMessageReplyModel>,
        nowData: ArrayList<AtMessageReplyModel>,
        isRefresh: Boolean
    ) {
        // Both indicators are stopped on every delivered page, whether it came from a refresh or a
        // load-more.
        mBinding.refresh.finishRefresh()
        mBinding.refresh.finishLoadMore()
        if (isRefresh) {
            data.clear()
            data.addAll(nowData)
            // A refresh replaces the whole list, so a full rebind is used instead of range
            // updates.
            mBinding.rvList.adapter?.notifyDataSetChanged()
        } else {
            val lastSize = data.size
            data.addAll(nowData)
            // Only the new rows are announced: with 20 rows already shown and a page of 10, this
            // inserts positions 20 to 29.
            mBinding.rvList.adapter?.notifyItemRangeInserted(lastSize, nowData.size)
        }

    }
}

/*
 * Shows a paged list of MessageMcnModel rows that can be agreed to or declined, with
 * pull-to-refresh and load-more driven by MessageMcnVM. The activity keeps its own list, which is
 * handed to MessageMcnAdapter, and onListItemInserted copies each reported page into it before
 * telling the adapter which rows changed. An agree or decline tap calls dealInviteInfo with 1 or
 * 2. On success, the same code is written into processing_results, so only that row redraws.
 */
package com.ralnenor.module_main.activity

import androidx.databinding.ObservableList
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralnenor.lib_base.activity.BaseListActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.MessageMcnAdapter
import com.ralnenor.module_main.databinding.ActivityMessageMcnBinding
import com.ralnenor.module_main.model.MessageMcnModel
import com.ralnenor.module_main.vm.MessageMcnVM
import me.drarebex.utils.ktx.toast

class MessageMcnActivity:BaseListActivity<MessageMcnVM,ActivityMessageMcnBinding,MessageMcnModel>() {
    /**
     * Given to MessageMcnAdapter at construction and then changed in place, so the additions and
     * clears below are what the adapter shows.
     */
    val data: ArrayList<MessageMcnModel> = arrayListOf()

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_message_mcn)
    }

    override fun initView() {
        super.initView()
        setLoadSir(mBinding.rvList)
        setRefreshLayout(mBinding.refresh)
        mBinding.rvList.layoutManager = LinearLayoutManager(this)
        mBinding.rvList.adapter = MessageMcnAdapter(data, { isAgree, pos ->
            val newsId = data.get(pos).news_id ?: 0
            // Agree maps to 1 and decline to 2; the success callback stores that same code
            // locally, so the row updates without reloading the page.
            mViewModel.dealInviteInfo(newsId, if (isAgree) 1 else 2, {
                data.get(pos).processing_results = if (isAgree) 1 else 2
                mBinding.rvList.adapter?.notifyItemChanged(pos)
            }, {
                // On failure processing_results is left unchanged and the error is only shown as a
                // toast.
                it.toast()
            })
        }, {
            goDDIdentificationActivity()
        })
    }

    override fun initViewObservable() {
        super.initViewObservable()
        mBinding.refresh.setOnRefreshListener { mViewModel.tryToRefresh() }
        mBinding.refresh.setOnLoadMoreListener { mViewModel.tryToNextPage() }
    }

    override fun initData() {
        super.initData()
        mViewModel.tryToRefresh()
    }

    override fun onListItemInserted(
        totalData: ObservableList<MessageMcnModel>,
        nowData: ArrayList<MessageMcnModel>,
        isRefresh: Boolean
    ) {
        // A refresh replaces every row, so a full redraw is used instead of a range insert.
        if (isRefresh) {
            data.clear()
            data.addAll(nowData)
            mBinding.rvList.adapter?.notifyDataSetChanged()
        } else {
            // Appended rows start at the old size; e.g. 20 existing rows plus a page of 10 becomes
            // notifyItemRangeInserted(20, 10).
            val curSize = data.size
            data.addAll(nowData)
            val didChangeSize = nowData.size
            mBinding.rvList.adapter?.notifyItemRangeInserted(curSize,didChangeSize)
        }
    }

    override fun pageTitle(): String {
        return "认证消息"
    }
}

/*
 * Shows the paged list of like and favourite messages. Refresh and load-more go to the view model,
 * and each result replaces the adapter's data in onListItemInserted. Only two child views in a row
 * react to taps: the avatar opens the sender's personal page and the content area opens the detail
 * screen.
 */
package com.ralnenor.module_main.activity

import androidx.databinding.ObservableList
import com.ralnenor.lib_base.activity.BaseListActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.MessageLikeListAdapter
import com.ralnenor.module_main.databinding.ActivityMessageLikeListBinding
import com.ralnenor.module_main.model.MessageItemModel
import com.ralnenor.module_main.utils.startDetailActivity
import com.ralnenor.module_main.vm.MessageLikeViewModel

/**
 * 赞和收藏列表页
 */
class MessageLikeListActivity : BaseListActivity<MessageLikeViewModel, ActivityMessageLikeListBinding, MessageItemModel>() {
    lateinit var mAdapter: MessageLikeListAdapter
    override fun getDataBindingConfig(): DataBindingConfig {
      return DataBindingConfig(R.layout.activity_message_like_list)
    }

    override fun initView() {
        setLoadSir(mBinding.rvLikeList)
        // Assigned here because initViewObservable attaches its click listener to this lateinit
        // adapter.
        mAdapter= MessageLikeListAdapter()
        mBinding.rvLikeList.adapter=mAdapter
        setRefreshLayout(mBinding.refresh)
        setTitleText("赞和收藏")
    }

    override fun initViewObservable() {
        mBinding.refresh.setOnRefreshListener {
            mViewModel.tryToRefresh()
        }
        mBinding.refresh.setOnLoadMoreListener {
            mViewModel.tryToNextPage()
        }
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val messageItemModel=mAdapter.data[position]
            when(view.id){
                // 头像
                R.id.img_header->{
                    // A row with no senderUserId ignores the avatar tap rather than opening a
                    // page.
                    messageItemModel.senderUserId?.let {
                        startPersonalPageActivity(it)
                    }
                }
                //item内容容器
                R.id.ll_content_bg->{
                    // The detail target is chosen from the message's bizType and bizId, as in the
                    // comment list.
                    startDetailActivity(messageItemModel.messageContent?.bizType?.toInt(), messageItemModel.messageContent?.bizId)
                }
            }
        }
    }

    override fun initData() {
        // The initial load goes through the same refresh path as pull-to-refresh.
        mViewModel.tryToRefresh()
    }

    override fun onListItemInserted(totalData: ObservableList<MessageItemModel>, nowData: ArrayList<MessageItemModel>, isRefresh: Boolean) {
       // totalData is the full accumulated list, so every page load resets the adapter to it
       // rather than appending nowData.
       mAdapter.setNewInstance(totalData)
    }
}

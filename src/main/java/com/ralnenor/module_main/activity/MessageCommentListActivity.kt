/*
 * Shows a paged list of comment messages, either the user's own comments or comments received,
 * chosen by the isMyComment intent extra, which also sets the adapter mode, the view model mode
 * and the title. Pull-to-refresh and load-more go to the view model, and its results arrive
 * through onListItemInserted, which replaces the adapter's data. Child-view clicks on a row lead
 * to a like toggle, a reply screen, the sender's personal page or the detail screen. Likes on
 * bizType 6 items use separate community calls and update the row from their callbacks.
 */
package com.ralnenor.module_main.activity

import androidx.databinding.ObservableList
import com.blankj.utilcode.util.ToastUtils
import com.ralnenor.lib_base.activity.BaseListActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.tryToInt
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.MessageCommentListAdapter
import com.ralnenor.module_main.databinding.ActivityMessageCommentListBinding
import com.ralnenor.module_main.model.MessageItemModel
import com.ralnenor.module_main.utils.startDetailActivity
import com.ralnenor.module_main.vm.MessageCommentViewModel

/**
 * 评论消息列表页
 */
class MessageCommentListActivity :
    BaseListActivity<MessageCommentViewModel, ActivityMessageCommentListBinding, MessageItemModel>() {
    /**
     * Read lazily from the launching intent; a missing extra means false, which gives the
     * received-comments mode.
     */
    private val isMyComment by lazy {
        intent.getBooleanExtra("isMyComment", false)
    }
    /**
     * lateinit, so it must be assigned in initView before anything reads it, including the click
     * listener set in initViewObservable.
     */
    lateinit var mAdapter: MessageCommentListAdapter
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_message_comment_list)
    }

    override fun initView() {
        setLoadSir(mBinding.rvCommentList)
        // The adapter gets the same isMyComment flag as the view model, so the row layout and the
        // loaded data stay in the same mode.
        mAdapter = MessageCommentListAdapter(isMyComment)
        mBinding.rvCommentList.adapter = mAdapter
        setRefreshLayout(mBinding.refresh)
        // 设置是否是我的评论
        mViewModel.setMyComment(isMyComment)
        // 设置标题
        setTitleText(if (isMyComment) "我的评论" else "被评论")
    }

    override fun initViewObservable() {
        mBinding.refresh.setOnRefreshListener {
            mViewModel.tryToRefresh()
        }
        mBinding.refresh.setOnLoadMoreListener {
            mViewModel.tryToNextPage()
        }
        // 列表子项点击事件监听
        mAdapter.setOnItemChildClickListener { _, view, position ->
          var item=  mAdapter.data[position]
            // 点赞
            if (view.id == R.id.cb_like) {
                // bizType 6 items go to postCommunityLike. All other items go through postLike
                // with type "2" and the current isLike, and the callback reports whether the call
                // worked.
                if (item.messageContent?.bizType?.toInt()==6){
                    postCommunityLike(item, position)
                }else{
                    mViewModel.postLike(item.messageContent?.commentOrReplyId ?: "", "2",
                            item.messageContent?.isLike ?: false) { isSuccess, isLike, msg ->
                        if (isSuccess) {
                            // The row stores the inverse of the isLike value the callback returns,
                            // then only that position is redrawn.
                            item.messageContent?.isLike = !isLike
                            mAdapter.notifyItemChanged(position)
                        } else {
                            ToastUtils.showShort(msg)
                        }
                    }
                }

            }
            // 评论
            else if (view.id == R.id.tv_reply) {
                // Both reply paths open another screen from the tapped item's ids.
                showCommentInputDialog(item)
            }
            //  被点击的头像我的原评论头像
            else if (view.id == R.id.img_header) {
                startPersonalPageActivity(item.senderUserId)
            }
            //item内容容器
            else if (view.id == R.id.ll_content_bg) {
                // The detail screen is picked from bizType and bizId. Either may be null when
                // messageContent is missing.
                startDetailActivity(item.messageContent?.bizType?.toInt(), item.messageContent?.bizId)
            }
        }
    }

    /**
     * Picks one of four view-model calls from the item's current isLike (cancel or add) and
     * isReply (reply or comment). Each callback sets isLike to an explicit false or true on
     * whatever item is at position when it runs, then redraws that row.
     */
    private fun postCommunityLike(item: MessageItemModel, position: Int) {
        //如果是点赞 就取消点赞
        if (item.messageContent?.isLike == true) {
            //回复的点赞
            if (item.messageContent?.isReply == true) {
                mViewModel.communityReplyCancelLikePost(item.messageContent?.commentOrReplyId ?: "") {
                    mAdapter.data[position].messageContent?.isLike = false
                    mAdapter.notifyItemChanged(position)
                }
            } else {
                //评论的点赞
                mViewModel.communityCommentCancelLikePost(item.messageContent?.commentOrReplyId ?: "") {
                    mAdapter.data[position].messageContent?.isLike = false
                    mAdapter.notifyItemChanged(position)
                }
            }
        } else {
            //如果没有点赞 就进行点赞
            //回复的点赞
            if (item.messageContent?.isReply == true) {
                mViewModel.communityReplyLikePost(item.messageContent?.commentOrReplyId ?: ""){
                    mAdapter.data[position].messageContent?.isLike = true
                    mAdapter.notifyItemChanged(position)
                }
            } else {
                //评论的点赞
                mViewModel.communityCommentLikePost(item.messageContent?.commentOrReplyId ?: ""){
                    mAdapter.data[position].messageContent?.isLike = true
                    mAdapter.notifyItemChanged(position)
                }
            }}
    }

    /**
     * The first page loads through the same refresh path that pull-to-refresh uses.
     */
    override fun initData() {
        mViewModel.tryToRefresh()
    }

    override fun onListItemInserted(
        totalData: ObservableList<MessageItemModel>,
        nowData: ArrayList<MessageItemModel>,
        isRefresh: Boolean
    ) {
        // totalData is the whole accumulated list, so both a refresh and a next page replace the
        // adapter's list instead of appending nowData.
        mAdapter.setNewInstance(totalData)
    }

    fun showCommentInputDialog(item: MessageItemModel) {
        // Community items (bizType 6) need messageContent to be non-null, because of the !! on
        // replyCommentId. Missing strings become "" and the sender id is converted with tryToInt.
        if (item.messageContent?.bizType?.toInt()==6){
         startCommunityComment(
              2,
              item.messageContent?.bizId?:"",
              6,
              item.messageContent?.bizTitle?:"",
              arrayListOf(),
              item.senderUserId?.tryToInt(),
              item.messageContent!!.replyCommentId,
              item.messageContent?.commentOrReplyId,
              "",
              item.senderNickName.toString())

        }else{
            startAtComment(2, item.messageContent?.bizId, item.senderUserId,
                item.messageContent?.commentOrReplyId,
                if (item.messageContent?.superiorCommentId == item.messageContent?.commentOrReplyId) {
                // When superiorCommentId equals commentOrReplyId, null is passed instead of the
                // same id twice. For example, with both "15" the value is null, while with "10"
                // and "15" it is "10".
                null
            } else item.messageContent?.superiorCommentId, item.senderNickName.toString(),item.messageContent?.bizTitle)
        }

    }
}

/*
 * The message centre list. rows pairs each display model with the notify types it covers, and the
 * adapter shows those same model objects. loadMessages fires one unread-count request plus one
 * latest-message request per row that has types, and each reply changes its row model in place and
 * then notifies the adapter. A tap opens a screen chosen by the row's position.
 */
package com.ralnenor.module_main.fragment

import android.content.Intent
import android.view.View
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.fragment.BaseFragment
import com.ralnenor.lib_base.router.RouterActivityPath
import com.ralnenor.lib_base.viewmodel.EmptyViewModel
import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.simpleRequestData
import com.ralnenor.module_community.activity.CommunityMessageActivity
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.FollowNewActivity
import com.ralnenor.module_main.activity.MessageCommentListActivity
import com.ralnenor.module_main.activity.MessageLikeListActivity
import com.ralnenor.module_main.activity.MessageMcnActivity
import com.ralnenor.module_main.activity.jumpMsgList
import com.ralnenor.module_main.adapter.MainMessageAdapter
import com.ralnenor.module_main.body.MessageItemVO
import com.ralnenor.module_main.databinding.FragmentMessageBinding
import com.ralnenor.module_main.model.MainShowMessageModel
import com.ralnenor.module_main.model.MessageItemModel
import com.ralnenor.module_main.model.MessageNum
import com.ralnenor.module_main.net.apiService

/**
 * The message centre (Mine's 消息通知, Constant.ShowFragment.MESSAGE_CENTRE_FRAGMENT in CommunityActivity): a row a
 * message type with its unread count (getNoReadNums) and latest message; a row opens that type's list.
 */
class MessageFragment : BaseFragment<EmptyViewModel, FragmentMessageBinding>() {

    private val mAdapter = MainMessageAdapter()

    /** The rows, with the notify types each lists (those of its list's view model). */
    private val rows = listOf(
        MainShowMessageModel(RouterActivityPath.MESSAGE_DING_TYPE, R.drawable.icon_message_notice_svg) to listOf("200"),
        MainShowMessageModel("赞和收藏", R.drawable.icon_mine_like_svg) to listOf("101", "102"),
        MainShowMessageModel("评论", R.drawable.icon_mine_comment_svg) to listOf("103"),
        MainShowMessageModel("新增关注", R.drawable.ic_toast_point_follow) to listOf("100"),
        MainShowMessageModel("社区消息", R.drawable.icon_push_history_svg) to listOf(),
        MainShowMessageModel("认证消息", R.drawable.icon_agency_identify) to listOf()
    )

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_message)
    }

    override fun initView(view: View) {
        super.initView(view)
        // The adapter gets the row models themselves, not copies, so changes made in loadMessages
        // show up after a notify.
        mAdapter.setNewInstance(rows.map { it.first }.toMutableList())
        mBinding.rvMessage.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            val ctx = requireContext()
            // These positions follow the order of rows; for example, position 3 is "新增关注".
            when (position) {
                0 -> ctx.jumpMsgList(RouterActivityPath.MESSAGE_DING_TYPE)
                1 -> startActivity(Intent(ctx, MessageLikeListActivity::class.java))
                2 -> startActivity(Intent(ctx, MessageCommentListActivity::class.java))
                3 -> startActivity(Intent(ctx, FollowNewActivity::class.java))
                4 -> startActivity(Intent(ctx, CommunityMessageActivity::class.java))
                5 -> startActivity(Intent(ctx, MessageMcnActivity::class.java))
            }
        }
    }

    /**
     * The first load and a reload run the same requests.
     */
    override fun lazyLoadData() = loadMessages()

    override fun reloadData() = loadMessages()

    /** The unread counts, and each type's latest message. */
    private fun loadMessages() {
        mViewModel.simpleRequestData<MessageNum>({ api { apiService().getNoReadNums() } }) {
            val num = it.data
            // A failed request or one with no data leaves the shown counts unchanged.
            if (it.requestStatus != RequestStatus.SUCCESS || num == null) return@simpleRequestData
            // Six counts, in row order. Likes and collects are added together for row 1; for
            // example, 3 likes and 2 collects show 5. The community row always shows 0.
            listOf(num.systemNum, num.likeNum + num.collectNum, num.commentNum, num.followNum, 0, num.authNum)
                .forEachIndexed { i, n -> rows[i].first.unReadCount = n }
            mAdapter.notifyDataSetChanged()
        }
        // Requests run independently, so rows can update in any order; row 1, for example, asks
        // for types "101" and "102" together.
        rows.filter { it.second.isNotEmpty() }.forEach { (row, types) ->
            mViewModel.simpleRequestData<AppListResult<MessageItemModel>>({
                api { apiService().getMessageItemList(MessageItemVO(types, 1, 1)) }
            }) {
                if (it.requestStatus == RequestStatus.SUCCESS) {
                    // An empty result sets the message to null, which clears a message shown
                    // earlier.
                    row.message = it.data?.returnData?.firstOrNull()
                    mAdapter.notifyDataSetChanged()
                }
            }
        }
    }
}

/*
 * Fills the notice row for the LiveChatType.Notice view type in the chat list.
 */
package com.ralnenor.module_main.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.AtCommentModel

class LiveChatNoticeProvider : BaseItemProvider<AtCommentModel>() {
    override val itemViewType: Int get() = LiveChatType.Notice.type

    override val layoutId: Int get() = R.layout.item_live_chat_notice

    override fun convert(helper: BaseViewHolder, item: AtCommentModel) {
        // Null or empty content falls back to a fixed built-in announcement text.
        helper.setText(R.id.tvChatNotice,if (TextUtils.isEmpty(item.content)) "【官方公告】欢迎来到直播间！直播间秉着和谐友爱的精神，请勿发表不当言论，严禁涉政、涉恐、涉黄、暴力、谩骂、违法乱纪行为等内容" else item.content)
    }
}

/*
 * Renders one chat comment as nickname, colon and content. The nickname and colon are drawn in the
 * primary colour, and the rounded background is chosen by the text's line count. It serves the
 * LiveChatType.Comment view type in a multi-type chat adapter.
 */
package com.ralnenor.module_main.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.AtCommentModel
import me.drarebex.utils.app.ResUtils

class LiveChatCommentProvider : BaseItemProvider<AtCommentModel>() {
    override val itemViewType: Int get() = LiveChatType.Comment.type

    override val layoutId: Int get() = R.layout.item_live_chat_comment

    override fun convert(helper: BaseViewHolder, item: AtCommentModel) {
        val name = item.nickname.plus(":").plus(item.content)
        val tvChatComment = helper.getView<TextView>(R.id.tvChatComment)
        val rlComment = helper.getView<RelativeLayout>(R.id.rlComment)
        val spannable = SpannableString(name)
        val span = ForegroundColorSpan(ResUtils.getColor(R.color.color_primary))
        // The end index is the nickname length plus one so the colon is included: "Ann" colours
        // indices 0 to 3, which is "Ann:".
        spannable.setSpan(
            span, 0, (item.nickname?.length ?: 0) + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        helper.setText(R.id.tvChatComment, spannable)
        // A single line gets the r_20 background; text that wraps gets the r4 one.
        if (tvChatComment.lineCount == 1) {
            rlComment.setBackgroundResource(R.drawable.bg_10000000_r_20)
        } else {
            rlComment.setBackgroundResource(R.drawable.bg_10000000_r4)
        }
    }
}

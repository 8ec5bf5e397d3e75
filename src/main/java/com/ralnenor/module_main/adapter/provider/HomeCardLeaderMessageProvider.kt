/*
 * Binds the HOME_LEADER_2_MESSAGE card, a horizontal strip built from item.leaderMessageList. For
 * each message, the binder builds a title with an optional bold, colored category prefix and fills
 * in the author and time. It also shows an optional comment count and turns mbReplyStatus into a
 * colored label. A tap calls context.startAtDetail with that message's mbId.
 */
package com.ralnenor.module_main.adapter.provider

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.getAdapter
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.startAtDetail
import com.ralnenor.module_main.model.HomeLeaderMessageModel
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HomeNewsType
import com.lxj.androidktx.core.divider

class HomeCardLeaderMessageProvider : BaseItemProvider<HomeNewsBean>() {
    override val itemViewType: Int get() = HomeNewsType.HOME_LEADER_2_MESSAGE.value

    override val layoutId: Int get() = R.layout.item_card_home_leader_message

    override fun convert(helper: BaseViewHolder, item: HomeNewsBean) {
        val rvList = helper.getView<RecyclerView>(R.id.rvList)
        // A null list returns early and leaves rvList as its earlier bind left it. An empty list
        // still builds an empty adapter.
        val list = item.leaderMessageList ?: return
        val isSingle = list.size == 1
        val detailLayout = R.layout.item_home_leader_message_detail_single
        rvList.layoutManager = LinearLayoutManager(rvList.context, LinearLayoutManager.HORIZONTAL, false)
        rvList.attachToSnapHelper()
        val adapter = getAdapter(detailLayout, { viewHolder, msg: HomeLeaderMessageModel ->
            val tvTitle = viewHolder.getView<TextView>(R.id.tvTitle)
            // The prefix is the category name followed by the 丨 separator. Spans are applied only
            // when the prefix is non-empty.
            val pre: String = if (msg.mbClassifyName.isNullOrEmpty()) "" else "${msg.mbClassifyName}丨"
            if (pre.isNotEmpty()) {
                val string = SpannableString(pre + msg.mbTitle)
                // Both spans cover exactly the prefix. With mbClassifyName "AB" and mbTitle "T",
                // the text is "AB丨T": indices 0 to 3 are bold and colored, and the title stays
                // plain.
                string.setSpan(StyleSpan(Typeface.BOLD), 0, pre.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                string.setSpan(ForegroundColorSpan(Color.parseColor("#005887")), 0, pre.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                tvTitle.text = string
            } else {
                tvTitle.text = msg.mbTitle
            }
            viewHolder.setText(R.id.tvUserName, msg.createByName)
            viewHolder.setText(R.id.tvTime, msg.createTime)
            // A count of 5 gives "5评论". Zero or a negative count gives an empty string, and the
            // next line then hides tvComment with setGone.
            val strComment = if (msg.commentNum > 0) "${msg.commentNum}评论" else ""
            viewHolder.setText(R.id.tvComment, strComment)
            viewHolder.setGone(R.id.tvComment, strComment.isEmpty())
            val textView = viewHolder.getView<TextView>(R.id.tvReply)
            // Statuses 0 to 3 each make tvReply visible with a fixed label and color, and any
            // other value hides it. Each branch sets visibility itself because a recycled row may
            // arrive with the label hidden.
            when (msg.mbReplyStatus) {
                0 -> {//待回复
                    textView.visible()
                    textView.text = "待回复"
                    textView.setTextColor(Color.parseColor("#FF9C91"))
                }
                1 -> {//跟进中
                    textView.visible()
                    textView.text = "跟进中"
                    textView.setTextColor(Color.parseColor("#F2B749"))
                }
                2 -> {//已回复
                    textView.visible()
                    textView.text = "已回复"
                    textView.setTextColor(Color.parseColor("#36CF40"))
                }
                3 -> {//已交办
                    textView.visible()
                    textView.text = "已交办"
                    textView.setTextColor(Color.parseColor("#16C227"))
                }
                else -> {
                    textView.gone()
                }
            }
            // The explicit Unit makes the lambda return Unit rather than the value of the when
            // expression.
            Unit
        }, list.toMutableList())
        adapter.setOnItemClickListener { _, _, position ->
            context.startAtDetail(list[position].mbId.toString())
        }
        rvList.adapter = adapter
        // The second argument is 0 when there is only one message and 12.dp otherwise.
        rvList.divider(0, if (isSingle) 0 else 12.dp)
    }

}

/*
 * Binds one text vote option, writing the vote count and rounded percentage when the adapter shows
 * results with a nonzero total and clearing them otherwise. The item's isSelect is mirrored onto
 * the label, result, check icon and row so the layout can style the selected state. A click flips
 * isSelect, moves the adapter's shared selectCnt by one and redraws only that row. New picks are
 * refused with a toast at the multiSelectCnt limit, and nothing happens while canSelect is false.
 */
package com.ralnenor.module_community.adapter

import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.module_community.model.ActVoteItemModel
import com.ralnenor.module_community.model.VoteType
import com.ralnenor.module_main.R
import kotlin.math.round

class TextVoteProvider(var multiSelectCnt:Int = 1):BaseItemProvider<ActVoteItemModel>() {
    override val itemViewType: Int
        get() = VoteType.TEXT.value
    override val layoutId: Int
        get() = R.layout.item_post_vote_text

    override fun convert(helper: BaseViewHolder, item: ActVoteItemModel) {
        val adapter = getAdapter() as PostVoteAdapter
        if (adapter.showResult&&adapter.totalCount!=0){
            helper.setText(R.id.tv_vote_result,"${item.voteCount}票 ${round(item.voteCount*100.0/adapter.totalCount).toInt()}%")
        }else{
            // Empty text keeps the result view in the layout, unlike the image row, which hides it
            // as gone.
            helper.setText(R.id.tv_vote_result,"")
        }
        helper.setText(R.id.tv_vote,item.context)
        val tvVote = helper.getView<TextView>(R.id.tv_vote)
        val tvVoteResult = helper.getView<TextView>(R.id.tv_vote_result)
        val ckVote = helper.getView<ImageView>(R.id.ck_vote)
        tvVote.isSelected = item.isSelect
        tvVoteResult.isSelected = item.isSelect
        ckVote.isSelected = item.isSelect
        helper.itemView.isSelected = item.isSelect
        helper.itemView.setOnClickListener {
            // The adapter is looked up again inside the click, so its state is read at click time.
            val adapter = this@TextVoteProvider.getAdapter() as PostVoteAdapter
            if (adapter.canSelect) {
                if (item.isSelect) {
                    item.isSelect = !item.isSelect
                    adapter.selectCnt--
                    adapter.notifyItemChanged(helper.layoutPosition)
                }else{
                    if (adapter.selectCnt>=multiSelectCnt){
                        ToastUtils.showLong("您只能选择${multiSelectCnt}项")
                    }else {
                        item.isSelect = !item.isSelect
                        adapter.selectCnt++
                        adapter.notifyItemChanged(helper.layoutPosition)
                    }
                }
            }
        }

    }
}

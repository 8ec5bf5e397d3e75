/*
 * Binds one image vote option in a PostVoteAdapter list. It shows the option text and picture, and
 * shows the vote count and rounded share when the adapter has results enabled and a nonzero total.
 * Each item's isSelect holds its own selection, while the adapter's selectCnt holds the running
 * count shared with the text provider. A click toggles both and redraws only that row. Clicks do
 * nothing while canSelect is false, and a new pick is refused with a toast once selectCnt reaches
 * multiSelectCnt.
 */
package com.ralnenor.module_community.adapter

import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.module_community.model.ActVoteItemModel
import com.ralnenor.module_community.model.VoteType
import com.ralnenor.module_main.R
import kotlin.math.round

class ImgVoteProvider(var multiSelectCnt:Int = 1):BaseItemProvider<ActVoteItemModel>() {
    override val itemViewType: Int
        get() = VoteType.IMAGE.value
    override val layoutId: Int
        get() = R.layout.item_post_vote_img

    override fun convert(helper: BaseViewHolder, item: ActVoteItemModel) {
        // The cast assumes this provider is registered only on a PostVoteAdapter, whose shared
        // fields drive both display and selection.
        val adapter = getAdapter() as PostVoteAdapter
        if (adapter.showResult&& adapter.totalCount!=0){
            helper.setVisible(R.id.tv_vote_result,true)
            // For 1 vote out of 3, 1*100.0/3 is 33.33, which rounds to 33 and gives "1票 33%"; the
            // nonzero check above keeps the division defined.
            val result = "${item.voteCount}票 ${round(item.voteCount*100.0/adapter.totalCount).toInt()}%"
            val string = SpannableString(result)
            // Only the leading count digits are tinted red, e.g. the first two characters of "12票
            // 40%".
            string.setSpan(ForegroundColorSpan(
                ContextCompat.getColor(context,R.color.red)),0,item.voteCount.toString().length,SPAN_EXCLUSIVE_EXCLUSIVE)
            helper.setText(R.id.tv_vote_result,string)
        }else{
            helper.setGone(R.id.tv_vote_result,true)
        }
        helper.setText(R.id.tv_vote,item.context)
        Glide.with(context).load(item.url).placeholder(com.ralnenor.lib_base.R.drawable.base_image_default)
            .into(helper.getView(R.id.iv_vote))
        helper.getView<ImageView>(R.id.iv_vote_ck).isSelected = item.isSelect
        helper.itemView.isSelected = item.isSelect
        helper.itemView.setOnClickListener {
            if (adapter.canSelect) {
                if (item.isSelect) {
                    item.isSelect = !item.isSelect
                    adapter.selectCnt--
                    adapter.notifyItemChanged(helper.layoutPosition)
                }else{
                    // Unselecting is never limited; only a new pick is checked against
                    // multiSelectCnt.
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

/*
 * Binds each managed at-message to a list row: text fields come straight from the model,
 * replyStatus picks the status icon, and up to three cover images from contentAnnexList fill the
 * picture slots. Rows are recycled, so every branch sets each picture slot's visibility again
 * instead of relying on the previous bind.
 */
package com.ralnenor.module_main.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.getDp
import com.ralnenor.lib_base.ext.invisible
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.AtMessageDetailModel

class AtMessageManageListAdapter : BaseQuickAdapter<AtMessageDetailModel, BaseViewHolder>(R.layout.item_at_series_manager) {
    override fun convert(holder: BaseViewHolder, item: AtMessageDetailModel) {
        holder.setText(R.id.tvToSomeone, "@${item.classifyName}")
        holder.setText(R.id.tvTitle, item.title)
        holder.setText(R.id.tvContent, item.context)
        holder.setText(R.id.tvName, item.nickname)
        holder.setText(R.id.tvTime, item.date)
        // Collects only non-empty cover image URLs, in annex order; annexes without a cover are
        // skipped, so there can be fewer pictures than annexes.
        val list = arrayListOf<String>()
        item.contentAnnexList?.forEach { it ->
            if (!it.coverImg.isNullOrEmpty()) {
                list.add(it.coverImg ?: "")
            }
        }
        //0 待回复  1 已关注  2  已回复
        when (item.replyStatus) {
            in 0..2 -> {
                holder.setImageResource(
                    R.id.ivStatus, when (item.replyStatus) {
                        1 -> R.drawable.ic_leader_following
                        2 -> R.drawable.ic_leader_replied
                        else -> R.drawable.ic_leader_to_reply
                    }
                )
            }
            else -> {
                holder.setImageResource(R.id.ivStatus, R.drawable.ic_leader_give_to)
            }
        }
        // With no usable covers the whole card is hidden, so images left over from a recycled row
        // do not show.
        if (list.isEmpty()) {
            holder.setGone(R.id.cardView, true)
        } else {
            holder.setGone(R.id.cardView, false)
            // One cover fills the first slot only and two fill the first two; three or more fill
            // all three, and any cover past the third is ignored. Each load uses the loading
            // drawable as placeholder and 4.getDp() as radio.
            when (list.size) {
                1 -> {
                    holder.getView<ImageView>(R.id.news_pic).load(list[0], defaultPlaceImage = R.drawable.loading, radio = 4.getDp())
                    holder.getView<ImageView>(R.id.news_pic2).invisible()
                    holder.getView<ImageView>(R.id.news_pic3).invisible()
                }
                2 -> {
                    holder.getView<ImageView>(R.id.news_pic).load(list[0], defaultPlaceImage = R.drawable.loading, radio = 4.getDp())
                    holder.getView<ImageView>(R.id.news_pic2).visible()
                    holder.getView<ImageView>(R.id.news_pic2).load(list[1], defaultPlaceImage = R.drawable.loading, radio = 4.getDp())
                    holder.getView<ImageView>(R.id.news_pic3).invisible()
                }
                else -> {
                    holder.getView<ImageView>(R.id.news_pic).load(list[0], defaultPlaceImage = R.drawable.loading, radio = 4.getDp())
                    holder.getView<ImageView>(R.id.news_pic2).visible()
                    holder.getView<ImageView>(R.id.news_pic2).load(list[1], defaultPlaceImage = R.drawable.loading, radio = 4.getDp())
                    holder.getView<ImageView>(R.id.news_pic3).visible()
                    holder.getView<ImageView>(R.id.news_pic3).load(list[2], defaultPlaceImage = R.drawable.loading, radio = 4.getDp())

                }
            }
        }
    }
}

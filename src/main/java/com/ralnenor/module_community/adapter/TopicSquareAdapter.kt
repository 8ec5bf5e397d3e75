/*
 * Lists topics ranked by position. The first three rows show a medal drawable with no number, and
 * later rows show their one-based rank as text. The row's topicItem view is registered for child
 * clicks, and the divider is hidden on the last row.
 */
package com.ralnenor.module_community.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.module_community.model.TopicSquareEntity
import com.ralnenor.module_main.R

class TopicSquareAdapter : BaseQuickAdapter<TopicSquareEntity, BaseViewHolder>(R.layout.item_topic_square) {
    init {
        addChildClickViewIds(R.id.topicItem)
    }
    override fun convert(holder: BaseViewHolder, item: TopicSquareEntity) {
        when (holder.absoluteAdapterPosition) {
            0 -> {
                holder.setText(R.id.ranking, "")
                holder.setBackgroundResource(R.id.ranking, R.drawable.icon_topic_square_rank1)
            }
            1 -> {
                holder.setText(R.id.ranking, "")
                holder.setBackgroundResource(R.id.ranking, R.drawable.icon_topic_square_rank2)
            }
            2 -> {
                holder.setText(R.id.ranking, "")
                holder.setBackgroundResource(R.id.ranking, R.drawable.icon_topic_square_rank3)
            }
            else -> {
                // Position 3 shows "4", continuing after the three medal rows.
                holder.setText(R.id.ranking, (holder.layoutPosition+1).toString())
                // Clearing is needed because a recycled holder may still carry a medal drawable
                // from a top-three row.
                holder.getView<View>(R.id.ranking).background = null
            }

        }
        //分割线
        holder.setGone(R.id.devide, holder.absoluteAdapterPosition == data.size-1)
        holder.setText(R.id.title, item.name)
    }
}

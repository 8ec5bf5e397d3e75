/*
 * Draws community-circle search results. Each row highlights the search keyword inside the circle
 * name and shows the join count, the post count, a join toggle and the circle's avatar. The
 * adapter also supports load-more paging.
 */
package com.ralnenor.module_main.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.highlightColorSpan
import com.ralnenor.module_community.model.CommunityCircleModel
import com.ralnenor.module_community.util.showCircleHead
import com.ralnenor.module_main.R

class ResultCommunityCircleAdapter(val keyWord: String) :
    BaseQuickAdapter<CommunityCircleModel, BaseViewHolder>(R.layout.item_result_community_circle),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: CommunityCircleModel) {

        // Every occurrence of the keyword in circleName is coloured with color_primary through the
        // highlightColorSpan extension.
        holder.getView<TextView>(R.id.tv_circle).highlightColorSpan(
            keyWord,
            item.circleName,
            context.resources.getColor(R.color.color_primary)
        )

        holder.setText(R.id.tv_attention_cnt, "加入" + item.attentionCnt)
        holder.setText(R.id.tv_post_cnt, "帖子" + item.postCnt)

        // The selected state and the label are both derived from isAttention, so the button's look
        // and text stay in step.
        holder.getView<TextView>(R.id.tv_Attention_circle).isSelected = item.isAttention

        if (item.isAttention) {
            holder.setText(R.id.tv_Attention_circle, "已加入")
        } else {
            holder.setText(R.id.tv_Attention_circle, "加入")
        }

        // The button's visibility follows isShowFollowButton on every bind, independent of the
        // attention state set above.
        holder.setVisible(R.id.tv_Attention_circle, item.isShowFollowButton)

        // base_image_default is passed as the fallback image for the circle avatar.
        showCircleHead(
            holder.getView<ImageView>(R.id.iv_circle),
            item.circleImg,
            com.ralnenor.lib_base.R.drawable.base_image_default
        )

    }
}

/*
 * Binds a circle item inside a multi-type community list. The list adapter picks this provider for
 * items whose view type matches the circle value of CommunityType. It fills the name, join and
 * post counts, join button state and head image.
 */
package com.ralnenor.module_community.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.module_community.model.BaseCommunityModel
import com.ralnenor.module_community.model.CommunityCircleModel
import com.ralnenor.module_community.model.CommunityType
import com.ralnenor.module_community.util.showCircleHead
import com.ralnenor.module_main.R

class CommunityCircleProvider : BaseItemProvider<BaseCommunityModel>() {
    override val itemViewType: Int
        get() = CommunityType.CIRCLE.value
    override val layoutId: Int
        get() = R.layout.item_community_circle

    override fun convert(helper: BaseViewHolder, item: BaseCommunityModel) {
        // The cast throws if an item with the circle view type is not a CommunityCircleModel.
        val model = item as CommunityCircleModel
        helper.setText(R.id.tv_circle, model.circleName)
        // For example, an attentionCnt of 12 gives the join label followed directly by 12, with no
        // separator.
        helper.setText(R.id.tv_attention_cnt, "加入" + model.attentionCnt)
        helper.setText(R.id.tv_post_cnt, "帖子" + model.postCnt)
        helper.getView<TextView>(R.id.tv_Attention_circle).isSelected = model.isAttention
        if (model.isAttention) {
            helper.setText(R.id.tv_Attention_circle, "已加入")
        } else {
            helper.setText(R.id.tv_Attention_circle, "加入")
        }
        // In this library's BaseViewHolder, a hidden view is set to INVISIBLE, so it keeps its
        // space in the layout.
        helper.setVisible(R.id.tv_Attention_circle, model.isShowFollowButton)
        showCircleHead(
            helper.getView<ImageView>(R.id.iv_circle),
            model.circleImg,
            com.ralnenor.lib_base.R.drawable.base_image_default
        )
    }
}

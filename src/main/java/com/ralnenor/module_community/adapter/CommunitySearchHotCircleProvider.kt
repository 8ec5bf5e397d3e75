/*
 * Binds one ranked entry of a hot-circle search list inside a multi-type BaseItemProvider adapter.
 * The rank number and its color come from the row's position. The name, counts, join button and
 * image come from a CommunityCircleModel.
 */
package com.ralnenor.module_community.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.module_community.model.BaseCommunityModel
import com.ralnenor.module_community.model.CommunityCircleModel
import com.ralnenor.module_community.model.CommunityType
import com.ralnenor.module_community.util.showCircleHead
import com.ralnenor.module_main.R
import me.drarebex.utils.ktx.colorOf

class CommunitySearchHotCircleProvider : BaseItemProvider<BaseCommunityModel>(){

    override val itemViewType = CommunityType.HOT_CIRCLE.value

    override val layoutId = R.layout.item_community_search_hot_circle

    override fun convert(helper: BaseViewHolder, data: BaseCommunityModel) {
        // The cast requires that any item reaching this provider is a CommunityCircleModel;
        // another model type reported as HOT_CIRCLE throws ClassCastException.
        val item=data as CommunityCircleModel
        // Rank is the zero-based layout position plus one, so the first row reads 1; any rows
        // placed above the list in the RecyclerView shift the number.
        helper.setText(R.id.tv_sort,(helper.layoutPosition+1).toString())
        val tvType=helper.getView<TextView>(R.id.tv_sort)
        // Every position sets a color, including the else branch, so a recycled view never keeps
        // the color of its previous rank.
        when(helper.layoutPosition){
            0->tvType.setTextColor(colorOf(R.color.color_primary))
            1->tvType.setTextColor(Color.parseColor("#E5780B"))
            2->tvType.setTextColor(Color.parseColor("#E59D0B"))
            else->tvType.setTextColor(Color.parseColor("#D8D8D8"))
        }
        helper.setText(R.id.tv_circle,item.circleName)
        helper.setText(R.id.tv_attention_cnt,"加入${item.attentionCnt}")
        helper.setText(R.id.tv_post_cnt,"帖子${item.postCnt}")
        // The selected state is the inverse of isAttention, so the button is selected only while
        // the circle is not joined.
        helper.getView<TextView>(R.id.tv_Attention_circle).isSelected=!item.isAttention
        if(item.isAttention){
            helper.setText(R.id.tv_Attention_circle,"已加入")
        }else{
            helper.setText(R.id.tv_Attention_circle,"加入")
        }
        helper.setVisible(R.id.tv_Attention_circle,item.isShowFollowButton)
        showCircleHead(helper.getView<ImageView>(R.id.iv_circle),item.circleImg,
            com.ralnenor.lib_base.R.drawable.base_image_default
        )
    }

}

/*
 * Binds an Author row of a multi-type community list from a CommunityAuthorModel. It sets the
 * follow button's visibility, selected state and label, then the author name, the follow and post
 * counts, and an avatar loaded through GlideUtils with a default avatar image.
 */
package com.ralnenor.module_community.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.utils.GlideUtils
import com.ralnenor.module_community.model.BaseCommunityModel
import com.ralnenor.module_community.model.CommunityAuthorModel
import com.ralnenor.module_community.model.CommunityType
import com.ralnenor.module_main.R

class CommunityUserProvider : BaseItemProvider<BaseCommunityModel>(){

    override val itemViewType = CommunityType.Author.value

    override val layoutId = R.layout.item_community_user

    override fun convert(helper: BaseViewHolder, data: BaseCommunityModel) {
        val item=data as CommunityAuthorModel
        // Hiding uses setGone so the button frees its space, and both branches set visibility so a
        // recycled row never keeps the last author's state.
        if(item.showFollow){
            helper.setVisible(R.id.tv_Attention_user,true)
        }else{
            helper.setGone(R.id.tv_Attention_user,true)
        }
        helper.setText(R.id.tv_name,item.authorName)
        // Unlike the circle rows, the selected state here matches isAttention directly.
        helper.getView<TextView>(R.id.tv_Attention_user).isSelected=item.isAttention
        if(item.isAttention){
            helper.setText(R.id.tv_Attention_user,"已关注")
        }else{
            helper.setText(R.id.tv_Attention_user,"关注")
        }
        helper.setText(R.id.tv_attention_cnt,"关注${item.attentionCnt}")
        helper.setText(R.id.tv_post_cnt,"帖子${item.postCnt}")
        GlideUtils.setDefaultImages(context, helper.getView<ImageView>(R.id.iv_circle),item.authorImg, R.drawable.default_avatar)
    }

}

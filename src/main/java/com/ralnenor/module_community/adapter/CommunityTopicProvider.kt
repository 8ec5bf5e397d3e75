/*
 * Binds a TOPIC item of a multi-type community list by casting it to CommunityTopicModel and
 * writing its displayName into the single text view. Any other model type reaching it throws
 * ClassCastException.
 */
package com.ralnenor.module_community.adapter

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.module_community.model.BaseCommunityModel
import com.ralnenor.module_community.model.CommunityTopicModel
import com.ralnenor.module_community.model.CommunityType
import com.ralnenor.module_main.R

class CommunityTopicProvider : BaseItemProvider<BaseCommunityModel>(){

    override val itemViewType = CommunityType.TOPIC.value

    override val layoutId = R.layout.item_community_topic

    override fun convert(helper: BaseViewHolder, data: BaseCommunityModel) {
        val item=data as CommunityTopicModel
        helper.setText(R.id.tv_topic,item.displayName)
    }

}

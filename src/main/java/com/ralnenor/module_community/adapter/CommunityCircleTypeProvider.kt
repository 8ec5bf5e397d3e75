/*
 * Binds circle category header items in the multi-type community list, and only puts the model
 * name into the title view.
 */
package com.ralnenor.module_community.adapter

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.module_community.model.BaseCommunityModel
import com.ralnenor.module_community.model.CommonCircleTypeModel
import com.ralnenor.module_community.model.CommunityType
import com.ralnenor.module_main.R

class CommunityCircleTypeProvider : BaseItemProvider<BaseCommunityModel>() {
    override val itemViewType: Int
        get() = CommunityType.CIRCLE_TYPE.value
    override val layoutId: Int
        get() = R.layout.item_community_circle_type

    override fun convert(helper: BaseViewHolder, item: BaseCommunityModel) {
        // This provider is registered for the circle type view type, so the cast assumes items of
        // that type are CommonCircleTypeModel.
        val model = item as CommonCircleTypeModel
        helper.setText(R.id.tvTitle, model.name)
    }
}

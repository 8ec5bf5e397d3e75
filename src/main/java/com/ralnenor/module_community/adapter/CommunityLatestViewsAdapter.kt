/*
 * Binds recently viewed circles, setting each row's name text and its avatar through
 * `showCircleHead`.
 */
package com.ralnenor.module_community.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.module_community.model.LastestViewCircleEntity
import com.ralnenor.module_community.util.showCircleHead
import com.ralnenor.module_main.R

class CommunityLatestViewsAdapter:
    BaseQuickAdapter<LastestViewCircleEntity, BaseViewHolder>(R.layout.item_commnunity_latest_views) {

    /**
     * Registering `cl_type_ver` as a child-click view routes taps on it to the host's child-click
     * listener, which receives the position.
     */
    init {
        addChildClickViewIds(R.id.cl_type_ver)
    }

    override fun convert(holder: BaseViewHolder, item: LastestViewCircleEntity) {
        holder.setText(R.id.community_name, item.circleName)
        showCircleHead(holder.getView(R.id.civ_photo), item.circleAvatarUrl)
        addChildClickViewIds(R.id.cl_type_ver)

    }
}

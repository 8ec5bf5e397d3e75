/*
 * Lists circle members with their follower and post counts and avatar. Each row's admin badge and
 * action button are styled from `circleAdminType`. Load-more paging comes from the
 * `LoadMoreModule` mix-in.
 */
package com.ralnenor.module_community.adapter

import android.graphics.Color
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.utils.GlideUtils
import com.ralnenor.module_community.model.CircleMemberEntity
import com.ralnenor.module_main.R

/*
 * 圈子成员列表
 */
class CommunityMemberAdapter:
    BaseQuickAdapter<CircleMemberEntity, BaseViewHolder>(R.layout.item_community_member), LoadMoreModule {

    /**
     * Taps on the action button and on the row container go to the child-click listener rather
     * than the item-click listener.
     */
    init {
        addChildClickViewIds(R.id.follow_status, R.id.cl_type_hor)
    }

    override fun convert(holder: BaseViewHolder, item: CircleMemberEntity) {
        holder.setText(R.id.community_name,item.memberName)
        holder.setText(R.id.follow_num_hor, "粉丝${item.memberFollowerCount}")
        holder.setText(R.id.posts_num, "帖子${item.memberPublishedTopicCount}")

        // Rows are recycled, so each branch sets both views explicitly. A value other than 0, 1 or
        // 2 leaves whatever state the previous row bound. Type 0 hides the badge and shows a grey
        // "设置" button, while type 1 shows the badge and a white "取消" button on the primary
        // background.
        when(item.circleAdminType) {
            0 -> {
                holder.setVisible(R.id.managerLogo,false)
                holder.setVisible(R.id.follow_status,true)
                holder.setText(R.id.follow_status,"设置")
                holder.setTextColor(R.id.follow_status, Color.parseColor("#999999"))
                holder.setBackgroundResource(R.id.follow_status,R.drawable.bg_community_childlist_unfollow)
            }

            1 -> {
                holder.setVisible(R.id.managerLogo,true)
                holder.setVisible(R.id.follow_status,true)
                holder.setText(R.id.follow_status,"取消")
                holder.setTextColor(R.id.follow_status, Color.parseColor("#FFFFFF"))
                holder.setBackgroundResource(R.id.follow_status,R.drawable.bg_colorprim_r_5)
            }

            // Unlike the `setVisible(false)` used in type 0, which keeps the badge's space,
            // `setGone` collapses both views so they take no room.
            2 -> {
                holder.setGone(R.id.managerLogo,true)
                holder.setGone(R.id.follow_status,true)
            }
        }
        val avatar = holder.getView<ImageView>(R.id.civ_photo)
        // `default_avatar` is passed as the fallback image for when `memberAvatar` cannot be
        // shown.
        GlideUtils.setDefaultImages(context, avatar, item.memberAvatar, R.drawable.default_avatar)
    }
}

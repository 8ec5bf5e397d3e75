/*
 * Lists communities, showing name, join and post counts, avatar and a join button. The button's
 * text and colour follow item.followed. What a row shows depends on the constructor's type and
 * isFollowBoolean and on an audit status set through setStatus. Only TYPE_MY_COMMUNITY reacts to
 * that status, which can hide the join button or swap the row into a rejected layout with its
 * reason. Taps on the join button and the horizontal type area reach the host through the
 * child-click listener.
 */
package com.ralnenor.module_community.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.module_community.fragment.MyCommunityFragment
import com.ralnenor.module_community.model.CommunityListChildEntity
import com.ralnenor.module_community.util.showCircleHead
import com.ralnenor.module_main.R
import me.drarebex.utils.app.ResUtils

class CommunityChildListAdapter(
    var type: TYPE,
    val isFollowBoolean: Boolean = true
) : BaseQuickAdapter<CommunityListChildEntity, BaseViewHolder>(R.layout.item_all_community_chilid_list) {

    /**
     * Starts at STATUS_NORMAL, so rows show the normal layout until setStatus is called.
     */
    private var status = MyCommunityFragment.AuditStatus.STATUS_NORMAL

    init {
        // Only these two views fire the adapter's child-click listener.
        addChildClickViewIds(R.id.follow_status, R.id.cl_type_hor)
    }

    /**
     * One status applies to every row; rows already on screen change only when they are rebound.
     */
    fun setStatus(status: MyCommunityFragment.AuditStatus) {
        this.status = status
    }


    override fun convert(holder: BaseViewHolder, item: CommunityListChildEntity) {
        holder.setText(R.id.community_name, item.name)
        holder.setText(R.id.community_name_unpass, item.name)
        // For example, followerCount 5 renders as "加入5".
        holder.setText(R.id.follow_num_hor, "加入" + item.followerCount)
        holder.setText(R.id.posts_num, "帖子" + item.publishedTopicCount)
        // The reason text is always filled in, but it is shown only in the STATUS_UNPASS branch
        // below.
        holder.setText(R.id.reasonTv,"审核未通过：" + item.reason)

        // Net effect: true shows the join button and false removes it from layout.
        if (isFollowBoolean) {
            holder.setVisible(R.id.follow_status, isFollowBoolean)
        } else {
            holder.setGone(R.id.follow_status, !isFollowBoolean)

        }
        // Unjoined rows show "加入" in common_333, and joined rows show "已加入" in common_999.
        if (!item.followed) {
            holder.setText(R.id.follow_status, "加入")
            holder.setTextColor(R.id.follow_status, ResUtils.getColor(R.color.common_333))

        } else if (item.followed) {
            holder.setText(R.id.follow_status, "已加入")
            holder.setTextColor(R.id.follow_status, ResUtils.getColor(R.color.common_999))

        }
        // Other types keep the join-button state chosen above.
        when (type) {
            TYPE.TYPE_MY_COMMUNITY -> {
                //如果不是正常状态，不显示加入按钮
                if (status != MyCommunityFragment.AuditStatus.STATUS_NORMAL) {
                    holder.setGone(R.id.follow_status, true)
                }

                // In the rejected state, the normal name and count views give way to the unpass
                // layout and reason. The else branch restores them, because a recycled view may
                // still carry the rejected layout.
                if (status == MyCommunityFragment.AuditStatus.STATUS_UNPASS) {
                    //如果是未通过状态
                    holder.setGone(R.id.follow_num_hor, true);
                    holder.setGone(R.id.posts_num, true);
                    holder.setGone(R.id.community_name, true);
                    holder.setVisible(R.id.unpass_layout, true);
                    holder.setVisible(R.id.reasonTv, true);
                } else {
                    holder.setGone(R.id.unpass_layout, true);
                    holder.setGone(R.id.reasonTv, true);
                    holder.setVisible(R.id.follow_num_hor, true)
                    holder.setVisible(R.id.posts_num, true)
                    holder.setVisible(R.id.community_name, true)
                }
            }
            else -> {}
        }
        holder.getView<ImageView>(R.id.civ_photo).showCircleHead(item.avatarUrl)
    }

    /**
     * Each constant pairs a numeric code with a showFollowStatus flag; convert branches only on
     * TYPE_MY_COMMUNITY.
     */
    enum class TYPE(var type: Int, var showFollowStatus: Boolean) {
        TYPE_ALL_COMMUNITY(0, true),
        TYPE_MY_FOLLOW_COMMUNITY(1, true),
        TYPE_MY_COMMUNITY(2, false),
        TYPE_COMMUNITY_MEMBER(3, true)
    }
}

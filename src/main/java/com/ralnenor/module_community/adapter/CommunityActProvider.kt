/*
 * Binds one community activity card. A type icon separates vote activities from all others, and an
 * official badge shows or hides. A status icon plus participant count follows the BEFORE/NOW/AFTER
 * state. The card also shows a background image and a deadline text. The title goes into a
 * SpannableFoldTextView, which also highlights the search keyword when the provider was built for
 * home-search results.
 */
package com.ralnenor.module_community.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.module_community.model.ActivityStatus
import com.ralnenor.module_community.model.ActivityType
import com.ralnenor.module_community.model.BaseCommunityModel
import com.ralnenor.module_community.model.CommunityActivityModel
import com.ralnenor.module_community.model.CommunityType
import com.ralnenor.module_community.view.SpannableFoldTextView
import com.ralnenor.module_main.R

/**
 * 社区活动
 * @property isFromHomeSearch Boolean
 * @property keyword String?
 */
class CommunityActProvider(
    private val isFromHomeSearch: Boolean = false,
    private val keyword: String?
) : BaseItemProvider<BaseCommunityModel>() {
    /**
     * This must equal the itemType value that CommunityAdapter.getItemType reports for activity
     * models, or these cards are never routed here.
     */
    override val itemViewType: Int
        get() = CommunityType.ACTIVITY.value

    override val layoutId: Int
        get() = R.layout.item_community_activity

    override fun convert(helper: BaseViewHolder, item: BaseCommunityModel) {
        item as CommunityActivityModel

        // Every type other than VOTE falls to the sign icon.
        if (item.type == ActivityType.VOTE) {
            helper.setImageResource(R.id.iv_act_type, R.drawable.svg_act_vote)
        } else {

            helper.setImageResource(R.id.iv_act_type, R.drawable.svg_act_sign)
        }

        // setGone removes the official badge from layout entirely, rather than leaving an empty
        // gap.
        if (item.isOfficial) {
            helper.setVisible(R.id.activity_type,true)
        } else {
            helper.setGone(R.id.activity_type,true)
        }

        val view = helper.getView<SpannableFoldTextView>(R.id.tv_title)
        // Before the activity starts, the count is made invisible but keeps its space. If status
        // matches none of the three cases, the icon and count keep whatever a previous binding of
        // this recycled view set.
        if (item.status == ActivityStatus.BEFORE) {
            view.setDrawRes(R.drawable.svg_act_before)
            helper.setVisible(R.id.tv_participant_cnt, false)
        } else if (item.status == ActivityStatus.NOW) {
            view.setDrawRes(R.drawable.svg_act_now)
            helper.setVisible(R.id.tv_participant_cnt, true)
            // For example, participantCnt 12 renders as "12 人".
            helper.setText(R.id.tv_participant_cnt, item.participantCnt.toString() + " 人")

        } else if (item.status == ActivityStatus.AFTER) {
            view.setDrawRes(R.drawable.svg_act_after)
            helper.setVisible(R.id.tv_participant_cnt, true)
            helper.setText(R.id.tv_participant_cnt, item.participantCnt.toString() + " 人")
        }

        // The grey placeholder shows while the image loads and stays if bgImg is null.
        Glide.with(context)
            .load(item.bgImg)
            .placeholder(R.color.grey_95)
            .into(helper.getView<ImageView>(R.id.iv_bg))
        // Both null and empty finishTime show the "no deadline" text.
        helper.setText(
            R.id.tv_finish_time,
            if (item.finishTime.isNullOrEmpty()) "暂无截止时间" else item.finishTime
        )

        // Both flags are fixed per provider instance, so either every card in the list gets the
        // highlight colour and keyword or none does.
        if (isFromHomeSearch && keyword != null) {
            view.setMTipColor(context.resources.getColor(R.color.color_primary))
            view.setKeyword(keyword)
        }
        // A null title becomes an empty string rather than null text.
        view.text = if (item.title.isNullOrEmpty()) "" else item.title
    }
}

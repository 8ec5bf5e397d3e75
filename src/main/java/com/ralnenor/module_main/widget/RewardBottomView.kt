/*
 * Shows a reward count line and a horizontal row of overlapping avatars above a reward button.
 * Button taps are debounced and forwarded to whatever callback setOnRewardClick last stored.
 * setData hides both the count and the avatars when the info is null or the count is null or "0".
 * It hides only the avatars when the list is empty. It shows at most eight avatars.
 */
package com.ralnenor.module_main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.margin
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.ArrayRecyclerAdapter
import com.ralnenor.module_main.databinding.ViewRewardBottomBinding
import com.ralnenor.module_main.model.RewardInfoModel
import com.ralnenor.module_main.model.UserInfoModel
import me.drarebex.utils.ktx.onDebouncedClick

class RewardBottomView(context: Context, attributeSet: AttributeSet? = null) : LinearLayout(context, attributeSet) {
    private val binding = DataBindingUtil.inflate<ViewRewardBottomBinding>(
        LayoutInflater.from(context),
        R.layout.view_reward_bottom,
        this,
        true
    )
    /**
     * Read at click time, so the listener can be set before or after the view is laid out. When it
     * is null, taps do nothing.
     */
    private var onRewardClick: (() -> Unit)? = null
    fun setOnRewardClick(listener: (() -> Unit)?) {
        onRewardClick = listener
    }

    init {
        binding.tvReward.onDebouncedClick {
            onRewardClick?.invoke()
        }
    }

    /**
     * 设置打赏信息
     */
    fun setData(rewardInfo: RewardInfoModel?) {
        // reward_count is a string, so only the exact text "0" counts as no rewards.
        if (null == rewardInfo || rewardInfo.reward_count == null || rewardInfo.reward_count == "0") {
            binding.tvRewardNumber.gone()
            binding.rvRewardAvatar.gone()
            return
        }
        binding.tvRewardNumber.visible()
        // For example, a count of "3" gives "已有3人赞赏".
        binding.tvRewardNumber.text = "已有${rewardInfo.reward_count}人赞赏"
        binding.rvRewardAvatar.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        // The count line stays visible even when the avatar list turns out to be empty.
        val avatarList = rewardInfo.reward_list
        if (avatarList.isNullOrEmpty()) {
            binding.rvRewardAvatar.gone()
            return
        }
        binding.rvRewardAvatar.visible()
        // The adapter gets at most the first 8 entries, so every index i it passes is below 8 and
        // points to the same element in avatarList.
        binding.rvRewardAvatar.adapter = ArrayRecyclerAdapter(
            avatarList.take(8),
            R.layout.item_reward_avatar
        ) { itemView, i ->
            if (itemView is ImageView) {
                itemView.load(avatarList[i].avatar, R.drawable.default_avatar)
                // Each avatar after the first gets a -5dp left margin so it overlaps the one
                // before it. The first is set to 0 explicitly because a reused item view may still
                // carry the negative margin.
                if (i > 0) {
                    itemView.margin(left = -5.dp)
                } else {
                    itemView.margin(left = 0)
                }
            }
        }
    }
}

/*
 * Binds paged new-follower messages with the sender's name, avatar, certification icon, a fixed
 * sub-line and a follow button. The button's text and colour follow messageContent.hasFollow. The
 * button is hidden on a row whose userId equals the current user's u_id. Taps on the button and
 * avatar are reported through BaseQuickAdapter's child-click listener, and LoadMoreModule adds
 * paging.
 */
package com.ralnenor.module_main.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.load
import com.ralnenor.module_main.R
import com.ralnenor.module_main.manager.getUserInfo
import com.ralnenor.module_main.model.MessageItemModel
import com.ralnenor.module_main.model.setIdentifyIcon
import me.drarebex.utils.app.ResUtils

class MessageFollowListAdapter : BaseQuickAdapter<MessageItemModel, BaseViewHolder>(R.layout.item_follow_list),
    LoadMoreModule {
    init {
        addChildClickViewIds(R.id.tvAttention,R.id.img_header)
    }
    override fun convert(holder: BaseViewHolder, item: MessageItemModel) {
        holder.setText(R.id.tv_name,item.senderNickName)
        val tvAttention = holder.getView<TextView>(R.id.tvAttention)
        holder.setText(R.id.tv_sub,"该用户关注了你")
        // Null content or a false hasFollow both take the unfollowed grey-333 style, and only true
        // gives the followed style.
        if(item.messageContent?.hasFollow == true){
            tvAttention.setTextColor( ResUtils.getColor(R.color.common_ccc))
            tvAttention.text = "已关注"

        }else{
            tvAttention.setTextColor( ResUtils.getColor(R.color.common_333))
            tvAttention.text = "关注"
        }
        // The current user comes from getUserInfo() on every bind, so the check uses whoever is
        // signed in when the row is bound.
        tvAttention.visibility = if(getUserInfo().u_id == item.userId) View.GONE else View.VISIBLE
        holder.getView<ImageView>(R.id.img_header)
            .load(item.senderAvatar, R.drawable.default_avatar, R.drawable.default_avatar)
        // The certification icon is chosen from senderAuthenticationType through the
        // setIdentifyIcon extension.
        holder.getView<ImageView>(R.id.ivCert).setIdentifyIcon(item.senderAuthenticationType)
    }

}

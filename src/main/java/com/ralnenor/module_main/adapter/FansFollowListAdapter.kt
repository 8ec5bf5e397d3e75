/*
 * Fills a paged follow list, with load-more support, from PersonFollowModel items. The constructor
 * type picks the subtitle shown for each row. The follow button is registered as a child click
 * view, so taps on it reach the adapter's child click listener.
 */
package com.ralnenor.module_main.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.tryToInt
import com.ralnenor.module_main.R
import com.ralnenor.module_main.manager.getUserInfo
import com.ralnenor.module_main.model.PersonFollowModel
import com.ralnenor.module_main.model.setIdentifyIcon

import me.drarebex.utils.app.ResUtils

class FansFollowListAdapter(val type: Int) :
    BaseQuickAdapter<PersonFollowModel, BaseViewHolder>(R.layout.item_follow_list), LoadMoreModule {
    init {
        addChildClickViewIds(R.id.tvAttention)
    }
    override fun convert(holder: BaseViewHolder, item: PersonFollowModel) {
        holder.run {
            setText(R.id.tv_name, item.nickName)
            // With type 0 the subtitle shows the fan count, and it is hidden when the count is
            // null, empty, or converts to 0 or less. With type 3 it shows the authentication info
            // or is hidden. Any other type shows fixed text saying this user follows you.
            if (type == 0) {
                setText(R.id.tv_sub, "粉丝:${item.fansNum}")
                setGone(R.id.tv_sub, item.fansNum.isNullOrEmpty() || item.fansNum
                    .tryToInt() <= 0)
            } else if (type == 3) {
                val info = item.authentication?.info
                if (info.isNullOrEmpty()) {
                    setGone(R.id.tv_sub,true)
                } else {
                    setGone(R.id.tv_sub,false)
                    setText(R.id.tv_sub, info)
                }
            } else {
                setText(R.id.tv_sub, "该用户关注了你")
            }
            val tvAttention = getView<TextView>(R.id.tvAttention)
            // The button's color and label reflect hasFollow: the grey "已关注" means already
            // followed, the darker "关注" offers to follow.
            if (item.hasFollow) {
                tvAttention.setTextColor(ResUtils.getColor(R.color.common_ccc))
                tvAttention.text = "已关注"
            } else {
                tvAttention.setTextColor(ResUtils.getColor(R.color.common_333))
                tvAttention.text = "关注"
            }
            // The follow button is hidden on the row whose userId matches the current user's u_id,
            // so users cannot follow themselves.
            tvAttention.visibility = if (getUserInfo().u_id == item.userId) {
                View.GONE
            } else {
                View.VISIBLE
            }
            getView<ImageView>(R.id.img_header).load(item.avatar, R.drawable.default_avatar, R.drawable.default_avatar)
            getView<ImageView>(R.id.ivCert).setIdentifyIcon(item.authenticationType)
        }
    }
}

/*
 * Binds FanEntity rows for a paged fan list, with a name, an avatar with a default image, a line
 * saying whether that user follows the current user, and a follow checkbox. LoadMoreModule
 * supplies load-more paging. The follow box and the main area are registered as child-click views,
 * so the host handles their taps through the adapter's child-click listener.
 */
package com.ralnenor.module_community.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.utils.GlideUtils
import com.ralnenor.lib_base.view.MyCheckBox
import com.ralnenor.module_community.model.FanEntity
import com.ralnenor.module_main.R
import com.ralnenor.module_main.manager.getUserInfo
import com.ralnenor.module_main.manager.isLogin

class FanListAdapter(val type: Int) : BaseQuickAdapter<FanEntity, BaseViewHolder>(R.layout.item_fan_list, null),
    LoadMoreModule {
    init {
        addChildClickViewIds(R.id.cb_follow, R.id.main)
    }

    override fun convert(holder: BaseViewHolder, item: FanEntity) {
        holder.setText(R.id.tv_name, item.nickname)
        val cb: MyCheckBox = holder.getView(R.id.cb_follow)
        holder.setText(R.id.tv_sub, if (item.userFollowed) "该用户关注了你" else "该用户未关注你")
        // No follow button for the logged-in user's own entry
        holder.setGone(R.id.cb_follow,
            isLogin() && getUserInfo().toString() == item.userId)
        // The checked state and the label are set in both branches because holders are reused
        // between rows.
        if (item.userIsFollowed) {
            cb.isChecked = true
            cb.text = "已关注"
        } else {
            cb.isChecked = false
            cb.text = "关注"
        }
        GlideUtils.setDefaultImages(context, holder.getView(R.id.img_header), item.avatar,
            R.drawable.default_avatar)
    }
}

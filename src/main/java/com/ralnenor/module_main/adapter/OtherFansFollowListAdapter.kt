/*
 * Lists the users in another person's follow or fan list and supports load-more paging. Taps on
 * the follow checkbox and the avatar are delivered through BaseQuickAdapter's child-click
 * listener. Each bind sets the name, the follow state and the avatar.
 */
package com.ralnenor.module_main.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.view.MyCheckBox
import com.ralnenor.module_main.R
import com.ralnenor.module_main.manager.isLogin
import com.ralnenor.module_main.manager.userInfo
import com.ralnenor.module_main.model.PersonFollowModel

class OtherFansFollowListAdapter(
    val type: Int
) : BaseQuickAdapter<PersonFollowModel,
        BaseViewHolder>(R.layout.item_other_follow_list), LoadMoreModule {

    init {
        // Only views registered here trigger the child-click callback.
        addChildClickViewIds(R.id.cb_follow, R.id.img_header)
    }

    override fun convert(holder: BaseViewHolder, item: PersonFollowModel) {
        holder.setText(R.id.tv_name, item.nickName)
        val cbFollow = holder.getView<MyCheckBox>(R.id.cb_follow)
        // Hides the follow button when a user is logged in and the item's userId equals the
        // current user's u_id as a string.
        if (type == 0) {
            //他的关注列表 自己不让关注
            holder.setGone(R.id.cb_follow, isLogin() && userInfo.u_id.toString() == item.userId)
        } else {
            //他的粉丝列表 自己不显示关注按钮
            holder.setGone(R.id.cb_follow, isLogin() && userInfo.u_id.toString() == item.userId)
        }
        // Both the checked state and the label are set either way, because recycled holders keep
        // their previous values.
        if (item.hasFollow) {
            cbFollow.isChecked = true
            cbFollow.text = "已关注"
        } else {
            cbFollow.isChecked = false
            cbFollow.text = "关注"
        }
        holder.getView<ImageView>(R.id.img_header).load(
            item.avatar,
            R.drawable.default_avatar,
            R.drawable.default_avatar
        )
    }
}

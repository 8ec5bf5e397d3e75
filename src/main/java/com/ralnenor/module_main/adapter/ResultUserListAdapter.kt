/*
 * Binds user search results into a load-more list. Each row highlights the search keyword inside
 * the nickname in the primary colour, shows a subtitle picked by the constructor's type, sets the
 * follow toggle from hasFollow, and loads the avatar and certification icon.
 */
package com.ralnenor.module_main.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.highlightColorSpan
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.view.MyCheckBox
import com.ralnenor.module_main.R
import com.ralnenor.module_main.manager.getUserInfo
import com.ralnenor.module_main.manager.isLogin
import com.ralnenor.module_main.model.PersonFollowModel
import com.ralnenor.module_main.model.setIdentifyIcon

class ResultUserListAdapter(val type: Int, val keyWord: String) :
    BaseQuickAdapter<PersonFollowModel, BaseViewHolder>(R.layout.item_result_user, null),
    LoadMoreModule {

    init {
        // Registers the follow toggle and avatar as child-click targets, so taps on them reach the
        // adapter's child click listener.
        addChildClickViewIds(R.id.cb_follow, R.id.img_header)
    }

    override fun convert(holder: BaseViewHolder, item: PersonFollowModel) {
        highlightColorSpan(
            holder.getView<TextView>(R.id.tv_name),
            keyWord,
            item.nickName,
            context.resources.getColor(R.color.color_primary)
        )
        val view = holder.getView<MyCheckBox>(R.id.cb_follow)
        // Type 0 shows the fan count, and any other type shows a fixed "this user follows you"
        // line. Both branches hide the toggle only when someone is logged in and their u_id, as a
        // string, equals the row's userId.
        if (this.type == 0) {
            holder.setText(R.id.tv_sub, "粉丝:" + item.fansNum)
            holder.setGone(R.id.cb_follow,((isLogin() && getUserInfo().u_id.toString() == item.userId)))
        } else {
            holder.setText(R.id.tv_sub, "该用户关注了你")
            holder.setGone(R.id.cb_follow,((isLogin() && getUserInfo().u_id.toString() == item.userId)))

        }

        // Checked state and label are both set on every bind, because recycled holders keep the
        // previous row's values.
        if (item.hasFollow) {
            view.isChecked = true
            view.text = "已关注"
        } else {
            view.isChecked = false
            view.text = "关注"
        }
        holder.getView<ImageView>(R.id.img_header)
            .load(
                item.avatar,
                R.drawable.default_avatar,
                R.drawable.default_avatar
            )

        setIdentifyIcon((holder.getView<ImageView>(R.id.ivCert)), item.authenticationType)

    }
}

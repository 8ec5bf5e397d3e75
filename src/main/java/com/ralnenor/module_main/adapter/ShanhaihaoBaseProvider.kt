/*
 * Holds the rendering shared by the account-feed item providers. Subclasses fill their title and
 * images in convert, then call renderHeader for the author row and renderBottom for the meta row.
 * Both methods read the passed HomeNewsBean, the logged-in user and the read-news record in
 * GlobalData.
 */
package com.ralnenor.module_main.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.load
import com.ralnenor.module_main.R
import com.ralnenor.module_main.manager.getUserInfo
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.utils.GlobalData
import me.drarebex.utils.app.ResUtils

abstract class ShanhaihaoBaseProvider : BaseItemProvider<HomeNewsBean>() {

    fun renderHeader(helper: BaseViewHolder, item: HomeNewsBean) {
        helper.getView<ImageView>(R.id.ivAvatar).load(
            item.u_avatar, R.drawable.default_avatar, R.drawable.default_avatar, true
        )
        helper.setText(R.id.tvUserName, item.u_nickname)
        val authInfo = item.authentication?.info
        // The certification label is hidden when its info is null or empty.
        if (authInfo.isNullOrEmpty()) {
            helper.setGone(R.id.tvUserCert, true)
        } else {
            helper.setGone(R.id.tvUserCert, false)
            helper.setText(R.id.tvUserCert, authInfo)
        }
        val tvAttention = helper.getView<TextView>(R.id.tvAttention)
        // A null follow flag counts as not followed and gets the darker follow label.
        if (item.follow == true) {
            tvAttention.text = "已关注"
            tvAttention.setTextColor(ResUtils.getColor(R.color.common_ccc))
        } else {
            tvAttention.text = "关注"
            tvAttention.setTextColor(ResUtils.getColor(R.color.common_333))
        }
        // INVISIBLE rather than GONE keeps the button's space, so the header does not shift on the
        // user's own posts.
        if (item.u_id == getUserInfo().u_id){
            tvAttention.visibility = View.INVISIBLE
        }else{
            tvAttention.visibility = View.VISIBLE
        }
    }

    fun renderBottom(helper: BaseViewHolder, item: HomeNewsBean) {
        // Some layouts lack news_title, hence the nullable lookup. Read items turn common_999 and
        // unread ones common_333.
        val tvTitle = helper.getViewOrNull<TextView>(R.id.news_title)
        if (tvTitle != null) {
            val colorId = if (GlobalData.checkIsNewsAlreadyRead(item.n_id)) R.color.common_999 else R.color.common_333
            tvTitle.setTextColor(ResUtils.getColor(colorId))
        }
        helper.setText(R.id.tvBottomViewTag1, item.display_time)
        // The comment tag shows only for a non-zero count, and the third tag is always hidden.
        if (item.comment_num != 0) {
            helper.setGone(R.id.tvBottomViewTag2, false)
            helper.setText(R.id.tvBottomViewTag2, "${item.comment_num}评论")
        } else {
            helper.setGone(R.id.tvBottomViewTag2, true)
        }
        helper.setGone(R.id.tvBottomViewTag3, true)
    }

}

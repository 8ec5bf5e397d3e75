/*
 * Binds a followed-feed card with one large image, for the FOLLOW_BIG_IMAGE view type. It runs
 * initFollowUserInfo, sets the n_title text, loads the image from n_cover_url, and shows a play
 * icon on video items.
 */
package com.ralnenor.module_main.adapter.provider

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.tryGet
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HomeNewsType
import com.ralnenor.module_main.model.N_TYPE_VIDEO

class HomeCardFollowBigImageProvider : BaseItemProvider<HomeNewsBean>() {

    override val itemViewType: Int get() = HomeNewsType.FOLLOW_BIG_IMAGE.value

    override val layoutId: Int get() = R.layout.item_card_home_follow_pic_big

    override fun convert(helper: BaseViewHolder, item: HomeNewsBean) {
        initFollowUserInfo(helper,item)
        helper.getView<TextView>(R.id.tvNewsContent).text = item.n_title?:""
        // A null n_cover_url passes null to load. R.drawable.loading goes in both drawable
        // arguments.
        helper.getView<ImageView>(R.id.ivThumb).load(item.n_cover_url?.tryGet(0), R.drawable.loading, R.drawable.loading)
        // ivPlay shows only when n_type equals N_TYPE_VIDEO. Setting it on every bind resets rows
        // that were recycled from video items.
        helper.setVisible(R.id.ivPlay,item.n_type == N_TYPE_VIDEO)
    }
}

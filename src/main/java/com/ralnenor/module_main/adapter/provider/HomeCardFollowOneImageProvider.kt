/*
 * Binds the single-image followed-feed card for the FOLLOW_ONE_IMAGE view type. It runs
 * initFollowUserInfo first, then sets the n_title text and loads one image from n_cover_url into
 * ivThumb.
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

class HomeCardFollowOneImageProvider : BaseItemProvider<HomeNewsBean>() {

    override val itemViewType: Int get() = HomeNewsType.FOLLOW_ONE_IMAGE.value

    override val layoutId: Int get() = R.layout.item_card_home_follow_pic_1

    override fun convert(helper: BaseViewHolder, item: HomeNewsBean) {
        initFollowUserInfo(helper,item)
        helper.getView<TextView>(R.id.tvNewsContent).text = item.n_title?:""
        // This is the same image call as in the big-image card, but there is no play icon. A null
        // cover list passes null to load, and R.drawable.loading fills both drawable arguments.
        helper.getView<ImageView>(R.id.ivThumb).load(item.n_cover_url?.tryGet(0), R.drawable.loading, R.drawable.loading)
    }
}

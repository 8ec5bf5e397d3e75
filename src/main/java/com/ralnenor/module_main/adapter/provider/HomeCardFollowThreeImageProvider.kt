/*
 * Binds the three-image followed-feed card for the FOLLOW_THREE_IMAGE view type. It runs
 * initFollowUserInfo, sets the n_title text, then hands the whole n_cover_url list and three image
 * views to threeImageLoad.
 */
package com.ralnenor.module_main.adapter.provider

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.threeImageLoad
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HomeNewsType

class HomeCardFollowThreeImageProvider : BaseItemProvider<HomeNewsBean>() {

    override val itemViewType: Int get() = HomeNewsType.FOLLOW_THREE_IMAGE.value

    override val layoutId: Int get() = R.layout.item_card_home_follow_pic_3

    override fun convert(helper: BaseViewHolder, item: HomeNewsBean) {
        initFollowUserInfo(helper,item)
        helper.getView<TextView>(R.id.tvNewsContent).text = item.n_title?:""
        // The views are passed in the order news_pic, news_pic2, news_pic3. The cover list is
        // passed as it is, null included, so threeImageLoad handles any missing entries.
        threeImageLoad(item.n_cover_url,helper.getView<ImageView>(R.id.news_pic),helper.getView<ImageView>(R.id.news_pic2),helper.getView<ImageView>(R.id.news_pic3))
    }


}

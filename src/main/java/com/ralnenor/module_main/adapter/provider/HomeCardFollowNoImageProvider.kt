/*
 * Binds the text-only followed-feed card for the FOLLOW_NO_IMAGE view type. It runs
 * initFollowUserInfo and then sets tvNewsContent from n_title.
 */
package com.ralnenor.module_main.adapter.provider

import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HomeNewsType

class HomeCardFollowNoImageProvider : BaseItemProvider<HomeNewsBean>() {

    override val itemViewType: Int get() = HomeNewsType.FOLLOW_NO_IMAGE.value

    override val layoutId: Int get() = R.layout.item_card_home_follow_no_pic

    override fun convert(helper: BaseViewHolder, item: HomeNewsBean) {
        initFollowUserInfo(helper,item)
        // A null n_title becomes an empty string, so a recycled view never keeps the text of an
        // earlier card.
        helper.getView<TextView>(R.id.tvNewsContent).text = item.n_title?:""
    }
}

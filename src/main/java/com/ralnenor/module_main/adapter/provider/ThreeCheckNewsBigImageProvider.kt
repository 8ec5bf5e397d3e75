/*
 * Binds a three-check news item that shows one large picture. The shared initTitle and
 * initBottomStatus run first. Then the first cover URL loads into news_pic with 4dp rounded
 * corners; when the cover list is null or empty, the 16:9 loading drawable is shown instead.
 */
package com.ralnenor.module_main.adapter.provider

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.load
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.HomeNewsType
import com.ralnenor.module_main.model.ThreeCheckNewsModel
import android.widget.ImageView

class ThreeCheckNewsBigImageProvider : BaseItemProvider<ThreeCheckNewsModel>() {
    /**
     * The view type of the item.
     * if you do not override  getItemType(), return this;
     */
    override val itemViewType: Int get() = HomeNewsType.BigImage.value

    override val layoutId: Int get() = R.layout.item_three_check_news_pic_big
    override fun convert(helper: BaseViewHolder, item: ThreeCheckNewsModel) {
        initTitle(helper, item)
        initBottomStatus(helper, item)
        val pics = item.nmCoverUrls
        val imageView = helper.getView<ImageView>(R.id.news_pic)
        if (pics != null && pics.isNotEmpty()) {
            imageView.load(pics[0], R.drawable.ic_loading_big_16_9, radius = 4.dp)
        } else {
            //设置加载中
            helper.setImageDrawable(R.id.news_pic, context.getDrawable(R.drawable.ic_loading_big_16_9))
        }
        // The play icon is shown only when nmType is exactly 2. A null or any other value removes
        // it from the layout.
        helper.setGone(R.id.news_play, item.nmType == null || item.nmType != 2)
    }


}

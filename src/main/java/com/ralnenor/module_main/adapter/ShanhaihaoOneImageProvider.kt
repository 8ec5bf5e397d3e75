/*
 * Binds a one-image news card: it sets the title, loads the first cover URL into a rounded image
 * view with the loading drawable, and shows the play icon only for video items, then calls
 * renderHeader and renderBottom.
 */
package com.ralnenor.module_main.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.tryGet
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HomeNewsType
import com.ralnenor.module_main.model.N_TYPE_VIDEO

class ShanhaihaoOneImageProvider : ShanhaihaoBaseProvider() {
    /**
     * Items whose type equals HomeNewsType.OneImage.value are bound by this provider.
     */
    override val itemViewType: Int = HomeNewsType.OneImage.value
    override val layoutId: Int = R.layout.item_head_card_pic_1

    override fun convert(helper: BaseViewHolder, item: HomeNewsBean) {
        helper.setText(R.id.news_title, item.n_title ?: "")
        helper.getView<ImageView>(R.id.news_pic).load(
            item.n_cover_url.tryGet(0),
            R.drawable.loading,
            R.drawable.loading,
            radius = 8.dp
        )
        // n_type 2 是视频，显示播放图标
        helper.setVisible(R.id.ivPlay, item.n_type == N_TYPE_VIDEO)
        renderHeader(helper, item)
        renderBottom(helper, item)
    }
}

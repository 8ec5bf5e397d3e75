/*
 * Binds a news row that shows three thumbnails side by side. The header, title and subtitle are
 * filled as in the other journalist providers. Each of the three picture views is then resized to
 * a shared width, with a height of three quarters of that width, worked out from the screen width.
 * The cover list and the three views are then handed to threeImageLoad. The cover list comes from
 * t_cover_url when main_type is 4 and from n_cover_url otherwise.
 */
package com.ralnenor.module_main.little_report.adapter

import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.screenWidth
import com.ralnenor.lib_base.ext.widthAndHeight
import com.ralnenor.lib_base.utils.CenterSpaceImageSpan
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.threeImageLoad
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HomeNewsType
import com.ralnenor.module_main.model.N_TYPE_TOPIC

class JournalistNewsThreeImageProvider : BaseItemProvider<HomeNewsBean>() {
    override val itemViewType: Int
        get() = HomeNewsType.ThreeImage.value
    override val layoutId: Int
        get() = R.layout.journalist_station_item_news_pic_3

    override fun convert(helper: BaseViewHolder, item: HomeNewsBean) {
        initUserInfo(context,helper,item)
        val cover = if (item.main_type != null && item.main_type == 4) item.t_cover_url else item.n_cover_url
        if ((item.main_type != null && item.main_type == 4) || (item.n_type != null && item.n_type == N_TYPE_TOPIC)) {
            val newsTitle = helper.getView<TextView>(R.id.news_title)
            val drawable = CenterSpaceImageSpan(context, R.drawable.icon_topic, 0, 3.dp)
            // The image span covers all four placeholder characters, so only the icon shows before
            // the appended title.
            val spannableString = SpannableString("abcd");
            spannableString.setSpan(drawable, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            newsTitle.text = spannableString
            if (item.main_type != null && item.main_type == 4) {
                newsTitle.append(" ${item.t_title}")
            } else {
                newsTitle.append(" ${item.n_title}")
            }
        } else {
            helper.setText(R.id.news_title, item.n_title ?: "")
        }
        helper.getView<TextView>(R.id.news_subtitle).setSubText(item)

        // Each image gets a third of what remains after subtracting 44.dp from the screen width;
        // with a width of 1080 and 44.dp equal to 132, this gives (1080 - 132) / 3 = 316.
        val threeImageWidth = (screenWidth() - 44.dp) / 3
        // The integer division runs before the multiply, so the height is truncated: a width of
        // 317 gives 317 / 4 * 3 = 79 * 3 = 237 rather than 237.75.
        val threeImageHeight = threeImageWidth / 4 * 3
        // The sizes are applied to all three views on every bind, before any image is loaded into
        // them.
        helper.getView<View>(R.id.news_pic).widthAndHeight(threeImageWidth, threeImageHeight)
        helper.getView<View>(R.id.news_pic2).widthAndHeight(threeImageWidth, threeImageHeight)
        helper.getView<View>(R.id.news_pic3).widthAndHeight(threeImageWidth, threeImageHeight)

        cover.threeImageLoad(helper.getView(R.id.news_pic), helper.getView(R.id.news_pic2), helper.getView(R.id.news_pic3))
    }
}

/*
 * Binds a news row with a single thumbnail. The header, title and subtitle are filled the same way
 * as in the other journalist providers. The first cover URL is then loaded through GlideUtils, and
 * a play icon is toggled for video items. When main_type is 4, the cover list comes from
 * t_cover_url rather than n_cover_url.
 */
package com.ralnenor.module_main.little_report.adapter

import android.text.SpannableString
import android.text.Spanned
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.utils.CenterSpaceImageSpan
import com.ralnenor.lib_base.utils.GlideUtils
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HomeNewsType
import com.ralnenor.module_main.model.N_TYPE_TOPIC
import com.ralnenor.module_main.model.N_TYPE_VIDEO

class JournalistNewsOneImageProvider : BaseItemProvider<HomeNewsBean>() {
    override val itemViewType: Int
        get() = HomeNewsType.OneImage.value
    override val layoutId: Int
        get() = R.layout.jourbalist_station_item_news_pic_1

    override fun convert(helper: BaseViewHolder, item: HomeNewsBean) {
        initUserInfo(context,helper,item)
        val mainType = item.main_type
        // The same main_type 4 test that picks the cover list also picks t_title over n_title in
        // the title branch below.
        val coverUrl = if (mainType != null && mainType == 4) item.t_cover_url else item.n_cover_url
        if ((item.main_type != null && item.main_type == 4) || (item.n_type != null && item.n_type == N_TYPE_TOPIC)) {
            val newsTitle = helper.getView<TextView>(R.id.news_title)
            val drawable = CenterSpaceImageSpan(context, R.drawable.icon_topic, 0, 3.dp)
            val spannableString = SpannableString("abcd");
            spannableString.setSpan(drawable, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            newsTitle.text = spannableString
            // The leading space separates the title from the topic icon; t_title is used for
            // main_type 4 and n_title otherwise.
            newsTitle.append(" ${if (item.main_type != null && item.main_type == 4) item.t_title else item.n_title}")
        } else {
            helper.setText(R.id.news_title, item.n_title ?: "")
        }
        helper.getView<TextView>(R.id.news_subtitle).setSubText(item)
        // Only index 0 is used; a null or empty list shows the loading drawable instead of a
        // network image.
        if (coverUrl != null && coverUrl.size > 0) {
            GlideUtils.setDefaultImages(context, helper.getView(R.id.news_pic), coverUrl[0])
        } else {
            helper.setImageDrawable(R.id.news_pic, context.getDrawable(R.drawable.loading))
        }
        // Both branches set visibility explicitly, so a view recycled from a video row does not
        // keep its play icon.
        if (item.n_type == N_TYPE_VIDEO) {
            helper.setVisible(R.id.ivPlay, true)
        } else {
            helper.setVisible(R.id.ivPlay, false)
        }
    }
}

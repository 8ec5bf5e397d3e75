/*
 * Binds a text-only news row. It fills the shared author header through initUserInfo, then a title
 * that starts with a topic icon when main_type is 4 or n_type is N_TYPE_TOPIC, then the time and
 * count subtitle through setSubText. Topic items with main_type 4 show t_title, and other topic
 * items show n_title.
 */
package com.ralnenor.module_main.little_report.adapter

import android.text.SpannableString
import android.text.Spanned
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.utils.CenterSpaceImageSpan
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HomeNewsType
import com.ralnenor.module_main.model.N_TYPE_TOPIC

class JournalistNewsNoImageProvider : BaseItemProvider<HomeNewsBean>() {
    override val itemViewType: Int
        get() = HomeNewsType.NoImage.value
    override val layoutId: Int
        get() = R.layout.journalist_station_item_news_pic_0

    override fun convert(helper: BaseViewHolder, item: HomeNewsBean) {
        initUserInfo(context,helper,item)
        if ((item.main_type != null && item.main_type == 4) || (item.n_type != null && item.n_type == N_TYPE_TOPIC)) {
            val newsTitle = helper.getView<TextView>(R.id.news_title)
            val drawable = CenterSpaceImageSpan(context, R.drawable.icon_topic, 0, 3.dp)
            // The image span covers all four placeholder characters, so only the icon shows before
            // the appended title.
            val spannableString = SpannableString("abcd");
            spannableString.setSpan(drawable, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            newsTitle.text = spannableString
            val builder = StringBuilder()
            newsTitle.append(builder.append(if (item.main_type != null && item.main_type == 4) {
                " ${item.t_title}"
            } else {
                " ${item.n_title}"
            }))
        } else {
            // A null n_title becomes an empty string, so a recycled view never keeps the previous
            // row's title.
            helper.setText(R.id.news_title, item.n_title ?: "")
        }
        helper.getView<TextView>(R.id.news_subtitle).setSubText(item)
    }
}

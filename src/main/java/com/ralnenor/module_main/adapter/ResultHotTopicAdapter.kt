/*
 * Draws hot-topic search results. Each row shows an official badge, a keyword-highlighted title,
 * an optional lead line, a cover icon and a follow checkbox. Both constructor values are fixed for
 * the adapter's lifetime, so every row hides or keeps its bottom divider in the same way.
 */
package com.ralnenor.module_main.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.highlightColorSpan
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.view.MyCheckBox
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.HotTopicModel
import me.drarebex.utils.app.ResUtils

/**
 * The default keyword is an empty string, and the divider line is shown by default.
 */
class ResultHotTopicAdapter(
    private val keyword: String = "",
    private val showLine: Boolean = true
) :
    BaseQuickAdapter<HotTopicModel, BaseViewHolder>(
        R.layout.item_result_hot_topic_,
        ArrayList()
    ) {

    override fun convert(holder: BaseViewHolder, item: HotTopicModel) {

        // The official badge is GONE rather than invisible, so it takes no space on non-official
        // rows.
        holder.getView<View>(R.id.tvOfficial).visibility =
            if (item.official) {
                View.VISIBLE
            } else {
                View.GONE
            }

        holder.getView<TextView>(R.id.tvName)
            .highlightColorSpan(
                keyword,
                item.topicTitle,
                ResUtils.getColor(R.color.color_primary)
            )
        // Because showLine never changes after construction, no branch has to restore the divider
        // on a recycled row.
        if (!showLine) {
            holder.getView<View>(R.id.lineBottom).visibility = View.GONE
        }

        holder.getView<TextView>(R.id.tvDesc).run {
            // An empty or null topicLead collapses the description view. Otherwise the view is
            // made visible again before its text is set, which undoes a gone state left on a
            // reused holder.
            if (TextUtils.isEmpty(item.topicLead)) {
                gone()
            } else {
                visible()
                text = item.topicLead
            }
        }

        // img_topic_default serves as both the placeholder and the error image for the cover.
        holder.getView<ImageView>(R.id.ivIcon)
            .load(item.coverImage, R.drawable.img_topic_default, R.drawable.img_topic_default)

        holder.getView<MyCheckBox>(R.id.cbFollow)
            .run {
                // The checked state and the label are set together from item.attention, so the
                // checkbox never shows a label that disagrees with its state.
                if (item.attention) {
                    isChecked = true
                    text = "已关注"
                } else {
                    isChecked = false
                    text = "关注"
                }
            }
    }
}

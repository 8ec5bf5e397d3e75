/*
 * Binds the rows at the top of community detail, each one an announcement or a pinned post. The
 * type selects the badge text, colours, background and the line limit of the content.
 */
package com.ralnenor.module_community.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.module_community.model.CommunityDetailTopDataModel
import com.ralnenor.module_main.R
import me.drarebex.utils.ktx.colorOf

class CommunityDetailTopAdapter :
    BaseQuickAdapter<CommunityDetailTopDataModel, BaseViewHolder>(R.layout.layout_item_community_detail_top) {

    override fun convert(holder: BaseViewHolder, item: CommunityDetailTopDataModel) {
        val contentView = holder.getView<TextView>(R.id.tv_content)
        // Type 0 gets the filled announcement badge and a one-line limit. Any other value gets the
        // outlined pinned style and up to two lines.
        if (item.type == 0) {
            holder.setText(R.id.tv_title, "公告")
            holder.setTextColor(R.id.tv_title, colorOf(R.color.white))
            holder.setBackgroundResource(R.id.tv_title, R.drawable.bg_color_primary_r4)
            contentView.maxLines = 1
        } else {
            //是置顶
            holder.setText(R.id.tv_title, "置顶")
            holder.setTextColor(R.id.tv_title, colorOf(R.color.color_primary))
            holder.setBackgroundResource(R.id.tv_title, R.drawable.bg_stroke_color_primary_corner4_1dp)
            contentView.maxLines = 2
        }
        // Only the text before the first line break is shown. For example, "ab\ncd" becomes "ab".
        var content = item.content
        if (content.contains("\n")) {
            content = content.substring(0, content.indexOf("\n"))
        }
        holder.setText(R.id.tv_content, content)
    }

}

/*
 * Binds system messages to rows. The name label is the adapter-wide type string, not a field of
 * the item. The title and cover are hidden when empty. The detail button is hidden when jumpType
 * is "99" or jumpValue is null or empty.
 */
package com.ralnenor.module_main.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.load
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.MessageItemModel

/**
 * type is a var, so a new value only shows on rows bound after the change.
 */
class MessageSystemListAdapter(var type: String) :
    BaseQuickAdapter<MessageItemModel, BaseViewHolder>(R.layout.item_message_system_list),
    LoadMoreModule {

    /**
     * As an example of the detail rule, jumpType "1" with jumpValue "x" shows the button. jumpType
     * "99" with any value hides it, and so does jumpType "1" with an empty value.
     */
    override fun convert(holder: BaseViewHolder, item: MessageItemModel) {
        holder.setText(R.id.tv_name, type)
        // TextUtils.isEmpty is also true for null, so a missing title hides the view.
        if (TextUtils.isEmpty(item.messageContent?.title)) {
            holder.setGone(R.id.tv_title, true)
        } else {
            holder.setGone(R.id.tv_title, false)
            holder.setText(R.id.tv_title, item.messageContent?.title)
        }
        holder.setText(R.id.tv_time, item.createTime)
        // Null content becomes an empty string so a recycled row does not keep old text.
        holder.setText(R.id.tv_content, item.messageContent?.content ?: "")

        if (item.messageContent?.image.isNullOrEmpty()) {
            holder.setGone(R.id.ivCover, true)
        } else {
            holder.setGone(R.id.ivCover, false)
            // The loading drawable serves as both placeholder and error image.
            holder.getView<ImageView>(R.id.ivCover)
                .load(
                    item.messageContent?.image,
                    R.drawable.ic_loading_21_9,
                    R.drawable.ic_loading_21_9
                )
        }

        // 是否显示查看按钮
        holder.setGone(
            R.id.llDetail,
            item.messageContent?.jumpType == "99" || item.messageContent?.jumpValue.isNullOrEmpty())
    }
}

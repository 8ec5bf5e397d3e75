/*
 * Binds each like message to a row with the sender's avatar, name, title and time, the liked
 * content's title and first cover image, and an optional "my comment" line. Taps on the avatar and
 * on the content block go to the host's child-click listener. LoadMoreModule lets the host append
 * further pages to the same list.
 */
package com.ralnenor.module_main.adapter

import android.graphics.Color
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.colorSpan
import com.ralnenor.lib_base.ext.load
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.MessageItemModel

class MessageLikeListAdapter :
    BaseQuickAdapter<MessageItemModel, BaseViewHolder>(R.layout.item_message_like_list),
    LoadMoreModule {

    init {
        // Registering these ids sends their taps to the adapter's child-click listener rather than
        // the item click.
        addChildClickViewIds(
            R.id.img_header,
            R.id.ll_content_bg
        )
    }

    override fun convert(holder: BaseViewHolder, item: MessageItemModel) {


        // 头像
        holder.getView<ImageView>(R.id.img_header).load(
            url = item.senderAvatar,
            placeholder = R.drawable.default_avatar,
            error = R.drawable.default_avatar
        )

        // 姓名
        holder.setText(R.id.tv_name, item.senderNickName)
        // 标题
        holder.setText(R.id.tv_sub, item.messageContent?.title ?: "")
        // 时间
        holder.setText(R.id.tv_time, item.createTime)

        // 内容标题
        holder.setText(R.id.tv_content, item.messageContent?.bizTitle)

        // 内容图片
        item.messageContent?.bizCoverImage?.let { images ->
            if (images.size > 0) {
                // Only the first cover image is loaded, and it has no placeholder. When the list
                // is null or empty the view keeps whatever image it last showed, but the next step
                // hides it.
                holder.getView<ImageView>(R.id.img_content)
                    .load(
                        url = images[0]
                    )
            }
        }
        // Visibility is set again on every bind because rows are recycled. A row with no covers
        // must not show a previous row's image.
        holder.setGone(R.id.img_content, item.messageContent?.bizCoverImage.isNullOrEmpty())

        // 评论
        holder.setGone(R.id.tv_comment, TextUtils.isEmpty(item.messageContent?.commentContent))
        // The text is only styled when a comment exists. Otherwise the view was just hidden, and
        // its old text stays unseen.
        if (!TextUtils.isEmpty(item.messageContent?.commentContent)) {
            // The 0..5 range lines up with the five-character prefix, so only the label takes the
            // colour and the comment keeps the view's own colour.
            holder.getView<TextView>(R.id.tv_comment).colorSpan(
                "我的评论:" + item.messageContent?.commentContent,
                0..5, Color.parseColor("#5371F3")
            )
        }
    }
}

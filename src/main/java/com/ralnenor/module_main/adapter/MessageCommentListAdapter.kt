/*
 * Binds paged comment and like messages. Each row shows the sender's avatar and name, a like
 * toggle, the target content's title, first cover image and time, and optional lines quoting the
 * user's own comment and the incoming comment. Taps on the like box, reply button, avatar and
 * content area reach the caller through BaseQuickAdapter's child-click listener. LoadMoreModule
 * adds paging, and the constructor flag hides the sub-title on every row.
 */
package com.ralnenor.module_main.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.view.MyCheckBox
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.MessageItemModel

class MessageCommentListAdapter(private val hideSubText:Boolean) : BaseQuickAdapter<MessageItemModel, BaseViewHolder>(R.layout.item_message_comment_list),
    LoadMoreModule {
    init {
        addChildClickViewIds(R.id.cb_like,R.id.tv_reply,R.id.img_header,R.id.ll_content_bg)
    }
    override fun convert(holder: BaseViewHolder, item: MessageItemModel) {
        holder.getView<ImageView>(R.id.img_header)
            .load(item.senderAvatar, R.drawable.default_avatar, R.drawable.default_avatar)
        holder.getView<MyCheckBox>(R.id.cb_like).let {
            // Checked state and label both follow isLike, and null content counts as not liked.
            it.isChecked = item.messageContent?.isLike ?: false
            it.setText(if (item.messageContent?.isLike == true) "已赞" else "赞")
        }
        holder.setText(R.id.tv_name,item.senderNickName)
        holder.setText(R.id.tv_sub,item.messageContent?.title?:"")
        holder.setGone(R.id.tv_sub,hideSubText)
        holder.setText(R.id.tv_time,item.createTimeStr)
        holder.setText(R.id.tv_content,item.messageContent?.bizTitle?:"")
        val imgList = item.messageContent?.bizCoverImage
        // Only the first cover is loaded, and a null or empty list hides the image view in the
        // next step instead.
        if(!imgList.isNullOrEmpty()){
            holder.getView<ImageView>(R.id.img_content).load(imgList[0])
        }
        holder.setGone(R.id.img_content,imgList.isNullOrEmpty())
        // A blank id and the string "0" both mean no referenced comment, so either hides the
        // matching quoted line.
        holder.setGone(R.id.tv_comment_sub,item.messageContent?.replyCommentId.isNullOrBlank() || item.messageContent?.replyCommentId == "0")
        holder.setGone(R.id.tv_comment,item.messageContent?.commentOrReplyId.isNullOrBlank() || item.messageContent?.commentOrReplyId == "0")
        // The prefixed quote is written only when there is reply content to show.
        if(!TextUtils.isEmpty(item.messageContent?.replyCommentContent)){
            holder.setText(R.id.tv_comment_sub,"我的评论:${item.messageContent?.replyCommentContent}")
        }
        // This uses the same blank-or-"0" test as the visibility step above, so text is filled
        // only for rows that show it.
        if(item.messageContent?.commentOrReplyId?.isNotBlank() == true && item.messageContent?.commentOrReplyId != "0" ){
            // When the comment has an attached image URL, a fixed image marker is appended after
            // the comment text.
            holder.setText(R.id.tv_comment,"${item.messageContent?.commentContent}${if(item.messageContent?.contentAnnex?.contentImgUrl.isNullOrEmpty())"" else "「图片」"}")
        }

    }

}

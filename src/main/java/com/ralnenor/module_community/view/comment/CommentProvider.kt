/*
 * Binds one top-level comment row in a multi-type list onto a recycled view holder, together with
 * at most the first of its replies. Because holders are reused, every view is set on each bind,
 * either shown with data or hidden, so nothing from an earlier row stays visible by accident. Like
 * taps on the comment and on its inline reply both go to the one constructor callback. The first
 * argument is 0 or 1 to say which was tapped, and the second is the holder's current adapter
 * position.
 */
package com.ralnenor.module_community.view.comment

import android.graphics.Color
import android.graphics.Typeface
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.appendColorSpan
import com.ralnenor.lib_base.ext.appendStyleSpan
import com.ralnenor.lib_base.ext.getCommentText
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.utils.GlideUtils
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.setIdentifyIcon
import com.ralnenor.module_main.utils.returnShowByGray
import com.like.LikeButton
import com.like.OnLikeListener
import kotlin.Unit

/**
 * callback receives (0 for the comment or 1 for its first reply, adapter position). isShowLike is
 * read on every bind, so changing it affects rows bound afterwards.
 */
class CommentProvider(val callback : ( Int , Int) -> Unit , var isShowLike : Boolean = true) : BaseItemProvider<CommunityCommentModel>() {
    override val layoutId: Int =  R.layout.community_item_comment
    override val itemViewType: Int = 0

    override fun convert(helper: BaseViewHolder, item: CommunityCommentModel) {
        helper.setText(R.id.tv_name, item.nickName)
        helper.setText(R.id.tv_content, item.content)
        // The comment's own picture is sized and loaded by initImage, which hides the view when
        // there is no picture.
        context.initImage(helper.getView(R.id.ivSectionImage),item.image)

        // The address and common_view are shown or hidden together, so both appear only when there
        // is a location.
        if(item.location.isNotEmpty()){
            helper.setText(R.id.tv_address, item.location)
            helper.setGone(R.id.tv_address, false)
            helper.setGone(R.id.common_view, false)
        }else {
            helper.setGone(R.id.tv_address, true)
            helper.setGone(R.id.common_view, true)
        }

        helper.setVisible(R.id.tvDelete , item.isMine)
        helper.setGone(R.id.tvDelete , !item.isMine)

        helper.setText(R.id.tv_time, item.publishTime)

        // 点赞
        val cbLike = helper.getView<LikeButton>(R.id.cb_like)
        // The like button and its count are hidden together when returnShowByGray() is true or
        // likes are turned off for this provider.
        if(returnShowByGray() || !isShowLike){
            cbLike.gone()
            helper.setGone(R.id.tv_like_num , true)
        }else {
            cbLike.visible()
            helper.setGone(R.id.tv_like_num , false)
        }
        // A count of zero shows as empty text rather than 0; any other count is formatted by
        // getCommentText.
        helper.setText(
            R.id.tv_like_num, if (item.likeCnt == 0) {
                ""
            } else item.likeCnt.getCommentText()
        )
        helper.setTextColor(R.id.tv_like_num,
            if (!item.liked) Color.parseColor("#666666") else context.resources.getColor(
                R.color.common_color_primary
            )
        )
        // The listener is replaced on each bind, so a recycled holder never keeps the previous
        // row's handler.
        cbLike.isLiked = item.liked
        cbLike.setOnLikeListener(object : OnLikeListener{
            // liked and unLiked send the same arguments, so the receiver cannot tell like from
            // unlike by them. The position is read at tap time, not at bind time, so it stays
            // right if rows have moved since binding.
            override fun liked(likeButton: LikeButton?) {
                LogUtils.d("position : ${helper.absoluteAdapterPosition}")
                callback(0 , helper.absoluteAdapterPosition)
            }

            override fun unLiked(likeButton: LikeButton?) {
                LogUtils.d("position : ${helper.absoluteAdapterPosition}")
                callback(0 , helper.absoluteAdapterPosition)
            }

        })

        helper.getView<ImageView>(R.id.img_header).load(
            item.avatar,
            R.drawable.common_default_avatar, R.drawable.common_default_avatar
        )
        if(item.isMine){
            helper.setVisible(R.id.tvDelete , true)
        }else {
            helper.setGone(R.id.tvDelete , true)
        }
        val imgCert = helper.getView<ImageView>(R.id.ivCert)
        imgCert.setIdentifyIcon(item.cert)

        // With no replies the whole reply block is hidden and binding stops here; the child views
        // are not updated.
        if(item.replies.isNullOrEmpty()){
            helper.setGone(R.id.reply_item , true)
            return
        }
        // Only the first reply is shown inline; any others are counted in the show-more text
        // below.
        val replyModel = item.replies!![0]
        helper.setVisible(R.id.reply_item , true)
        helper.setText(R.id.child_tv_name, replyModel.nickName)
        if(replyModel.isMine){
            helper.setVisible(R.id.child_tvDelete , true)
        }else {
            helper.setGone(R.id.child_tvDelete , true)
        }
        if(replyModel.location.isNotEmpty()){
            helper.setText(R.id.child_tv_address, replyModel.location)
            helper.setGone(R.id.child_tv_address, false)
            helper.setGone(R.id.child_common_view, false)
        }else {
            helper.setGone(R.id.child_tv_address, true)
            helper.setGone(R.id.child_common_view, true)
        }
        helper.setVisible(R.id.child_tvDelete , replyModel.isMine)
        helper.setGone(R.id.child_tvDelete , !replyModel.isMine)

        helper.setText(R.id.child_tv_time, replyModel.publishTime)


        // 点赞
        val childCbLike = helper.getView<LikeButton>(R.id.child_cb_like)
        if(returnShowByGray() || !isShowLike){
            childCbLike.gone()
            helper.setGone(R.id.child_tv_like_num , true)
        }else {
            childCbLike.visible()
            helper.setGone(R.id.child_tv_like_num , false)
        }
        helper.setText(
            R.id.child_tv_like_num, if (replyModel.likeCnt == 0) {
                ""
            } else replyModel.likeCnt.getCommentText()
        )
        helper.setTextColor(R.id.child_tv_like_num,
            if (!replyModel.liked) Color.parseColor("#666666") else context.resources.getColor(
                R.color.common_color_primary
            )
        )
        childCbLike.isLiked = replyModel.liked
        childCbLike.setOnLikeListener(object : OnLikeListener{
            override fun liked(likeButton: LikeButton?) {
                // Type 1 marks a tap on the inline reply; the position is still that of the parent
                // comment's row.
                callback(1 , helper.absoluteAdapterPosition)
            }

            override fun unLiked(likeButton: LikeButton?) {
                callback(1 , helper.absoluteAdapterPosition)
            }

        })

        GlideUtils.setDefaultImages(context,helper.getView<ImageView>(R.id.child_img_header),
            replyModel.avatar, R.drawable.common_default_avatar
        )
        val tvContent = helper.getView<TextView>(R.id.child_tv_content)
        // Cleared first because the spans below are appended; on a recycled view they would
        // otherwise add onto the previous row's text.
        tvContent.text = ""
        // When the reply names someone, the text becomes the prefix '回复 ' ('reply'), then that
        // name in bold, then the content.
        if(replyModel.replyNickName.isNotEmpty()){
            tvContent.appendColorSpan("回复 "  , Color.parseColor("#999999"))
            replyModel.replyNickName?.let {
                tvContent.appendStyleSpan(it , Typeface.BOLD)
            }
        }
        replyModel.content?.let { tvContent.appendColorSpan(it.toString(),Color.parseColor("#333333") ) }

        helper.setGone(R.id.child_pb_loading,true)
        // 展示更多评论
        if(item.showMore && item.replyCount > 1){
            helper.setVisible(R.id.tv_show_more, true)
            helper.setText(R.id.tv_show_more , "展开" + (item.replyCount - 1) + "条回复")
        }else{
            helper.setGone(R.id.tv_show_more, true)
        }
        val childImgCert = helper.getView<ImageView>(R.id.child_ivCert)
        childImgCert.setIdentifyIcon(replyModel.cert)

        context.initImage(helper.getView(R.id.ivChildSectionImage),replyModel.image)
    }
}

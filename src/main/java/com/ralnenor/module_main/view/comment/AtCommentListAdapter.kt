/*
 * Binds a sectioned comment list in which header rows are top-level comments and normal rows are
 * replies, both built from AtCommentModel. Both bind methods fill the same kinds of views: name
 * with author badge, an image sized by aspect ratio, location, a delete button for the signed-in
 * user, like count and state, and the avatar. Like toggles go to the constructor callback with the
 * row's position looked up at click time, tagged 1 for headers and 2 for replies. Reply rows also
 * build a "回复 nickname content" span and switch between a loading spinner and an "展开N条回复" button.
 * Clicks on the reply, expand, avatar and delete views are handed to the adapter's child-click
 * listener.
 */
package com.ralnenor.module_main.view.comment

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.appendColorSpan
import com.ralnenor.lib_base.ext.appendStyleSpan
import com.ralnenor.lib_base.ext.getCommentText
import com.ralnenor.lib_base.ext.getDp
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.setDrawableRight
import com.ralnenor.lib_base.ext.tryToInt
import com.ralnenor.lib_base.ext.widthAndHeight
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.previewMediaActivity
import com.ralnenor.module_main.manager.getUserInfo
import com.ralnenor.module_main.model.AtCommentModel
import com.ralnenor.module_main.model.setIdentifyIcon
import com.ralnenor.module_main.utils.returnCommentLikeRes
import com.ralnenor.module_main.utils.returnCommentUnLikeRes
import com.like.LikeButton
import com.like.OnLikeListener
import me.drarebex.utils.ktx.onDebouncedClick

/**
 * 评论adapter
 */
class AtCommentListAdapter(
    list: MutableList<AtCommentModel>,
    val callback: (position: Int, likeType: Int) -> Unit
) : BaseSectionQuickAdapter<AtCommentModel, BaseViewHolder>(
    R.layout.common_item_comment_section, R.layout.common_item_comment_item, list
), LoadMoreModule {

    private var mInterface: AtCommentListView.AtCommentListViewInterface? = null
    fun setMInterface(listener: AtCommentListView.AtCommentListViewInterface?) {
        mInterface = listener
    }
    /**
     * Compared with each row's userId, and a match puts comment_auther_icon to the right of the
     * name.
     */
    var u_id: String? = null

    init {
        setNormalLayout(R.layout.common_item_comment_item)
        // Only these ids fire the adapter's child-click listener, so the host handles reply,
        // expand, avatar and both delete buttons. A view left off this list will not report
        // clicks.
        addChildClickViewIds(
            R.id.tv_item_reply,
            R.id.tv_section_reply,
            R.id.tv_show_more,
            R.id.img_header,
            R.id.tvItemDelete,
            R.id.tvSectionDelete
        )
    }

    /**
     * Binds a top-level comment, and every visibility is set on both branches because holders are
     * recycled between rows.
     */
    override fun convertHeader(holder: BaseViewHolder, item: AtCommentModel) {
        val cbLike = holder.getView<LikeButton>(R.id.cb_like)
        cbLike.setLikeDrawableRes(returnCommentLikeRes())
        cbLike.setUnlikeDrawableRes(returnCommentUnLikeRes())
        holder.setText(R.id.tv_name, item.nickname)
        // Passing null clears the badge a recycled holder may still carry from an earlier author
        // row.
        if (u_id == item.userId) {
            holder.getView<TextView>(R.id.tv_name).setDrawableRight(R.drawable.comment_auther_icon)
        } else {
            holder.getView<TextView>(R.id.tv_name).setDrawableRight(null)
        }

        // display decides whether the reply group is shown under this comment.
        if (item.display) {
            holder.setGone(R.id.group_reply, false)
        } else {
            holder.setGone(R.id.group_reply, true)
        }
        holder.setText(R.id.tv_content, item.content)
        if (item.top) {
            holder.setGone(R.id.tvTop, false)
        } else {
            holder.setGone(R.id.tvTop, true)
        }

        //image
        if (!item.contentAnnex?.contentImgUrl.isNullOrEmpty()) {
            holder.setGone(R.id.ivSectionImage, false)
            val width = item.contentAnnex?.contentImgWidth.tryToInt()
            val height = item.contentAnnex?.contentImgHeight.tryToInt()
            // Sizes the box from the reported dimensions. For example, 800×600 gives 160×120dp
            // with the loading placeholder, and 600×800 gives 90×160dp with the 9:16 placeholder.
            // A square image, or any dimension that comes out as 0, gives 160×160dp.
            val holderImage = if (width != 0 && height != 0 && width != height) {
                if (width > height) {
                    holder.getView<View>(R.id.ivSectionImage).widthAndHeight(160.getDp(), 120.getDp())
                    R.drawable.loading
                } else {
                    holder.getView<View>(R.id.ivSectionImage).widthAndHeight(90.getDp(), 160.getDp())
                    R.drawable.ic_loading_9_16
                }
            } else {
                holder.getView<View>(R.id.ivSectionImage).widthAndHeight(160.getDp(), 160.getDp())
                R.drawable.loading_1_1
            }
            holder.getView<ImageView>(R.id.ivSectionImage).load(item.contentAnnex?.contentImgUrl, holderImage)
            // The URL is read again on tap, and the preview is skipped if it has become null.
            holder.getView<View>(R.id.ivSectionImage).onDebouncedClick {
                item.contentAnnex?.contentImgUrl?.let {
                    context.previewMediaActivity(it)
                }
            }
        } else holder.setGone(R.id.ivSectionImage, true)

        //address
        if (!item.location.isNullOrEmpty()) {
            holder.setText(R.id.tv_address, item.location)
            holder.setGone(R.id.tv_address, false)
            holder.setGone(R.id.common_view, false)

        } else {
            holder.setGone(R.id.tv_address, true)
            holder.setGone(R.id.common_view, true)
        }
        // The delete button is visible only when this comment's author is the signed-in user.
        holder.setVisible(R.id.tvSectionDelete, item.userId == getUserInfo().u_id)
        holder.setText(R.id.tv_time, item.createTimeFormat)
        // Zero likes shows empty text instead of "0", and other counts are formatted by
        // getCommentText.
        holder.setText(R.id.tv_like_num, if (item.likeNum == 0) "" else item.likeNum.getCommentText())
        // Grey #666666 when not liked, and common_333 when liked.
        holder.setTextColor(R.id.tv_like_num, if (!item.like) Color.parseColor("#666666")
        else context.resources.getColor(R.color.common_333))
        cbLike.isLiked = item.like
        // The listener is replaced on every bind so a recycled LikeButton reports the item now
        // bound. Both directions send type 1 with no like or unlike flag, so the receiver sees
        // only the position.
        cbLike.setOnLikeListener(object : OnLikeListener {
            override fun liked(p0: LikeButton?) {
                callback(getItemPosition(item), 1)

            }

            override fun unLiked(p0: LikeButton?) {
                callback(getItemPosition(item), 1)
            }

        })
        //头像
        holder.getView<ImageView>(R.id.img_header).load(item.avatar, R.drawable.default_avatar, R.drawable.default_avatar)
        holder.getView<ImageView>(R.id.ivCert).setIdentifyIcon(item.authenticationType)
    }


    /**
     * Binds a reply row, which may be either a full reply or just the expand control.
     */
    override fun convert(holder: BaseViewHolder, item: AtCommentModel) {
        // A reply marked deleted and not loading collapses to the expand button alone. For
        // example, moreNumber 3 shows "展开3条回复".
        if (item.isDeleteReply && !item.isMoreLoading) {
            holder.setGone(R.id.cl_content, true)
            holder.setGone(R.id.pb_loading, true)
            holder.setText(R.id.tv_show_more, "展开" + item.moreNumber + "条回复")
            holder.setGone(R.id.tv_show_more, false)
        } else {
            holder.setGone(R.id.cl_content, false)
            val cbLike = holder.getView<LikeButton>(R.id.cb_like)
            cbLike.setLikeDrawableRes(returnCommentLikeRes())
            cbLike.setUnlikeDrawableRes(returnCommentUnLikeRes())
            holder.setText(R.id.tv_name, item.nickname)
            if (u_id == item.userId) {
                holder.getView<TextView>(R.id.tv_name).setDrawableRight(R.drawable.comment_auther_icon)
            } else {
                holder.getView<TextView>(R.id.tv_name).setDrawableRight(null)
            }

            //image
            if (!item.contentAnnex?.contentImgUrl.isNullOrEmpty()) {
                holder.setGone(R.id.ivItemImage, false)
                val height = item.contentAnnex?.contentImgHeight.tryToInt()
                val width = item.contentAnnex?.contentImgWidth.tryToInt()
                // Same aspect rules as the header image, but the load below passes no placeholder.
                if (height != 0 && width != 0 && width != height) {
                    if (width > height) {
                        holder.getView<View>(R.id.ivItemImage).widthAndHeight(160.getDp(), 120.getDp())
                    } else {
                        holder.getView<View>(R.id.ivItemImage).widthAndHeight(90.getDp(), 160.getDp())
                    }
                } else {
                    holder.getView<View>(R.id.ivItemImage).widthAndHeight(160.getDp(), 160.getDp())
                }
                holder.getView<ImageView>(R.id.ivItemImage).load(item.contentAnnex?.contentImgUrl)
                holder.getView<View>(R.id.ivItemImage).onDebouncedClick {
                    // If the URL is null at tap time, an empty string is passed to the preview.
                    context.previewMediaActivity(item.contentAnnex?.contentImgUrl ?: "")
                }
            } else holder.setGone(R.id.ivItemImage, true)
            //address
            if (!item.location.isNullOrEmpty()) {
                holder.setText(R.id.tv_address, item.location)
                holder.setGone(R.id.tv_address, false)
                holder.setGone(R.id.common_view, false)

            } else {
                holder.setGone(R.id.tv_address, true)
                holder.setGone(R.id.common_view, true)
            }
            holder.setVisible(R.id.tvItemDelete, item.userId == getUserInfo().u_id)
            holder.setText(R.id.tv_time, item.createTimeFormat)
            holder.setText(R.id.tv_like_num, if (item.likeNum == 0) "" else item.likeNum.getCommentText())
            holder.setTextColor(
                R.id.tv_like_num, if (!item.like) Color.parseColor("#666666")
                else context.resources.getColor(R.color.common_333)
            )
            // Unlike the header, this sets group_reply visibility directly from display.
            holder.setGone(R.id.group_reply, !item.display)
            cbLike.isLiked = item.like
            // Reply likes are reported with type 2 so the callback can tell them from top-level
            // likes.
            cbLike.setOnLikeListener(object : OnLikeListener {
                override fun liked(p0: LikeButton?) {
                    callback(getItemPosition(item), 2)

                }

                override fun unLiked(p0: LikeButton?) {
                    callback(getItemPosition(item), 2)
                }

            })
            //头像
            holder.getView<ImageView>(R.id.img_header).load(item.avatar, R.drawable.default_avatar, R.drawable.default_avatar)
            holder.getView<ImageView>(R.id.ivCert).setIdentifyIcon(item.authenticationType)
            // A commentReplyUserId of 0 means the reply answers the top comment itself, so it
            // shows plain content. Otherwise it shows "回复 " in grey, then the target's nickname,
            // then the content.
            if (item.commentReplyUserId == 0) {
                holder.setText(R.id.tv_content, item.content)
            } else {
                val tvContent = holder.getView<TextView>(R.id.tv_content)
                // The text is cleared first because the append helpers add to whatever a recycled
                // view already shows. For example, nickname A and content hi give "回复 A hi".
                tvContent.text = ""
                tvContent.appendColorSpan("回复 ", Color.parseColor("#999999"))
                // A null nickname or null content is simply left out of the span.
                item.commentReplyUserNickname?.let {
                    tvContent.appendStyleSpan(it, Typeface.NORMAL)
                }
                item.content?.let {
                    tvContent.appendColorSpan(" " + it, Color.parseColor("#333333"))
                }
            }
            // While more replies are loading, the spinner replaces the expand button. Otherwise
            // the button shows only when isShowMore is set.
            if (item.isMoreLoading) {
                holder.setGone(R.id.pb_loading, false)
                holder.setGone(R.id.tv_show_more, true)
            } else {
                holder.setGone(R.id.pb_loading, true)
                holder.setText(R.id.tv_show_more, "展开" + item.moreNumber + "条回复")
                holder.setGone(R.id.tv_show_more, !item.isShowMore)
            }
        }
    }


}

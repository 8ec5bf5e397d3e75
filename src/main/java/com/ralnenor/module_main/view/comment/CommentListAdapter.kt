/*
 * Binds CommentModel entries to the two row layouts of a sectioned RecyclerView adapter. The base
 * adapter sends header entries to convertHeader and all others to convert. Both bind paths repeat
 * the same steps on recycled holders: like-button drawables and state, the author drawable, image
 * size by aspect ratio, address, and a delete button. The author drawable appears when an item's
 * u_id equals u_id, so u_id should be set before binding. The delete button is shown only for the
 * current user's own undeleted comment. Like toggles report the item's current position through
 * callback, and reply, expand, avatar and delete taps arrive through the child-click ids
 * registered in init.
 */
package com.ralnenor.module_main.view.comment

import android.graphics.Color
import android.text.TextUtils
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
import com.ralnenor.lib_base.ext.widthAndHeight
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.previewMediaActivity
import com.ralnenor.module_main.manager.getUserInfo
import com.ralnenor.module_main.model.CommentModel
import com.ralnenor.module_main.model.setIdentifyIcon
import com.ralnenor.module_main.utils.returnCommentLikeRes
import com.ralnenor.module_main.utils.returnCommentUnLikeRes
import com.like.LikeButton
import com.like.OnLikeListener
import me.drarebex.utils.ktx.onDebouncedClick

// 评论列表
class CommentListAdapter(list: MutableList<CommentModel>, val callback:(pos: Int) -> Unit) :
    BaseSectionQuickAdapter<CommentModel, BaseViewHolder>(
        R.layout.common_item_comment_section,
        R.layout.common_item_comment_item,
        list
    ), LoadMoreModule {
    var mInterface: CommentListView.CommentListViewInterface? = null
    /**
     * Compared with each item's u_id to choose the author drawable; while this stays null, items
     * whose u_id is also null get the drawable too.
     */
    var u_id: String? = null    // 文章作者的u_id

    init {
        setNormalLayout(R.layout.common_item_comment_item)
        // Only these view ids are reported to the adapter's child-click listener; the comment
        // images handle their own taps below.
        addChildClickViewIds(
            R.id.tv_item_reply,
            R.id.tv_section_reply, R.id.tv_show_more, R.id.img_header,
            R.id.tvItemDelete, R.id.tvSectionDelete
        )
    }

    /**
     * Binds a header row; each visible state is set in both branches because the holder may still
     * show a previous comment.
     */
    override fun convertHeader(helper: BaseViewHolder, item: CommentModel) {
        // 点赞
        val cbLike = helper.getView<LikeButton>(R.id.cb_like)
        cbLike.setLikeDrawableRes(returnCommentLikeRes()) // 喜欢图标
        cbLike.setUnlikeDrawableRes(returnCommentUnLikeRes()) // 取消喜欢图标
        helper.setText(R.id.tv_name, item.u_nickname)
        // 如果是作者的话显示“作者”标签
        if (u_id == item.u_id) {
            helper.getView<TextView>(R.id.tv_name).setDrawableRight(R.drawable.comment_auther_icon)
        } else {
            // Clears any author tag left from an earlier binding of this recycled view.
            helper.getView<TextView>(R.id.tv_name).setDrawableRight(null)

        }

        // 显示或隐藏回复
        helper.setGone(R.id.group_reply, item.c_del == 1 || item.auth_show_type == 0)
        // A deleted comment (c_del == 1) hides the like button as well as the reply group, which
        // is also hidden when auth_show_type is 0.
        helper.setGone(R.id.cb_like, item.c_del == 1)
        // 评论内容
        if (item.c_del == 1) {
            helper.setText(R.id.tv_content, "该评论已删除")
        } else {
            helper.setText(R.id.tv_content, item.c_content)
        }

        // 是否顶置
        helper.setGone(R.id.tvTop, !item.top)

        // 评论图片
        if (item.c_content_img_url.isNullOrEmpty()) {
            helper.setGone(R.id.ivSectionImage, true)
        } else {
            helper.setGone(R.id.ivSectionImage, false)
            val resId: Int
            // Missing, zero or equal dimensions fall back to a 160×160 dp square with the 1:1
            // placeholder; otherwise 800×600 is wider and gets 160×120 dp, while 600×800 gets
            // 90×160 dp.
            if (item.c_content_img_height == null || item.c_content_img_height == 0 ||
                item.c_content_img_width == null || item.c_content_img_width == 0 ||
                item.c_content_img_width == item.c_content_img_height
            ) {
                resId = R.drawable.loading_1_1
                helper.getView<ImageView>(R.id.ivSectionImage).widthAndHeight(160.getDp(), 160.getDp());
            } else {
                // Both dimensions are non-null here because the condition above already caught
                // null values.
                if (item.c_content_img_width!! > item.c_content_img_height!!) {
                    // 横图
                    resId = R.drawable.loading
                    helper.getView<ImageView>(R.id.ivSectionImage).widthAndHeight(160.getDp(), 120.getDp(), );
                } else {
                    // 竖图
                    resId = R.drawable.ic_loading_9_16
                    helper.getView<ImageView>(R.id.ivSectionImage).widthAndHeight(90.getDp(), 160.getDp(), );
                }
            }

            // The placeholder drawn while loading matches the chosen box shape.
            helper.getView<ImageView>(R.id.ivSectionImage).load(item.c_content_img_url, resId)
            // Tapping the image opens a preview of the same URL, with repeated taps debounced.
            helper.getView<ImageView>(R.id.ivSectionImage).onDebouncedClick {
                this.context.previewMediaActivity(
                    item.c_content_img_url
                )
            }
        }

        // 地址
        if (item.address.isNullOrEmpty()) {
            // The address text and common_view are always shown or hidden together.
            helper.setGone(R.id.tv_address, true)
            helper.setGone(R.id.common_view, true)
        } else {
            helper.setText(R.id.tv_address, item.address)
            helper.setGone(R.id.tv_address, false)
            helper.setGone(R.id.common_view, false)
        }

        // 如果是自己的删除按钮显示
        helper.setVisible(R.id.tvSectionDelete, item.u_id == getUserInfo().u_id && item.c_del != 1)

        helper.setText(R.id.tv_time, item.display_time)
        // A like count of 0 shows empty text; other counts go through getCommentText.
        helper.setText(R.id.tv_like_num, if (item.like_num == 0) "" else item.like_num?.getCommentText())
        // Grey when not liked, otherwise common_333; item rows use common_color_primary instead.
        helper.setTextColor(
            R.id.tv_like_num,
            if (item.is_like != 1) Color.parseColor("#666666") else context.resources.getColor(R.color.common_333)
        )
        cbLike.setLiked(item.is_like == 1)
        cbLike.setOnLikeListener(object : OnLikeListener {
            override fun liked(likeButton: LikeButton) {
                // The position is looked up at tap time rather than captured at bind time, so it
                // follows inserts or removals; liked and unLiked send the same position, leaving
                // the caller to toggle based on the model.
                callback(getItemPosition(item))
            }

            override fun unLiked(likeButton: LikeButton) {
                callback(getItemPosition(item))
            }
        })

        // The default avatar serves as both placeholder and error image.
        helper.getView<ImageView>(R.id.img_header).load(
            item.u_avatar,
            R.drawable.default_avatar,
            R.drawable.default_avatar
        )
        helper.getView<ImageView>(R.id.ivCert).setIdentifyIcon(item.authenticationType)
    }

    /**
     * Binds a normal row, which either collapses to a lone expand-replies prompt or shows a full
     * comment with its own loading and expand footer.
     */
    override fun convert(holder: BaseViewHolder, item: CommentModel) {
        // Collapsed mode: when isDeleteReply is set and no load is running, the content and
        // progress bar are hidden and only the prompt remains, e.g. moreNumber 3 gives "展开3条回复".
        if (item.isDeleteReply && !item.isMoreLoading) {
            holder.setGone(R.id.cl_content, true)
            holder.setGone(R.id.pb_loading, true)
            holder.setText(R.id.tv_show_more, "展开" + item.moreNumber + "条回复")
            holder.setGone(R.id.tv_show_more, false)
        } else {
            holder.setGone(R.id.cl_content, false)
            // 点赞
            val cbLike = holder.getView<LikeButton>(R.id.cb_like)
            cbLike.setLikeDrawableRes(returnCommentLikeRes()) // 喜欢图标
            cbLike.setUnlikeDrawableRes(returnCommentUnLikeRes()) // 取消喜欢图标

            holder.setText(R.id.tv_name, item.u_nickname)
            // 如果是作者的话显示“作者”标签
            if (u_id == item.u_id) {
                holder.getView<TextView>(R.id.tv_name).setDrawableRight(R.drawable.comment_auther_icon)
            } else {
                holder.getView<TextView>(R.id.tv_name).setDrawableRight(null)
            }

            // 评论图片
            if (item.c_content_img_url.isNullOrEmpty()) {
                holder.setGone(R.id.ivItemImage, true)
            } else {
                holder.setGone(R.id.ivItemImage, false)
                if (item.c_content_img_height == null || item.c_content_img_height == 0 ||
                    item.c_content_img_width == null || item.c_content_img_width == 0 ||
                    item.c_content_img_width == item.c_content_img_height) {

                    // Same aspect-ratio rules as the header image.
                    holder.getView<ImageView>(R.id.ivItemImage).widthAndHeight(160.getDp(), 160.getDp());
                } else {
                    if (item.c_content_img_width!! > item.c_content_img_height!!) {
                        // 横图
                        holder.getView<ImageView>(R.id.ivItemImage).widthAndHeight(160.getDp(), 120.getDp(), );
                    } else {
                        // 竖图
                        holder.getView<ImageView>(R.id.ivItemImage).widthAndHeight(90.getDp(), 160.getDp(), );
                    }
                }
                // Unlike the header, no placeholder drawable is passed for this image.
                holder.getView<ImageView>(R.id.ivItemImage).load(item.c_content_img_url)
                holder.getView<ImageView>(R.id.ivItemImage).onDebouncedClick {
                    this.context.previewMediaActivity(
                        item.c_content_img_url
                    )
                }
            }

            // 地址
            if (item.address.isNullOrEmpty()) {
                holder.setGone(R.id.tv_address, true)
                holder.setGone(R.id.common_view, true)
            } else {
                holder.setText(R.id.tv_address, item.address)
                holder.setGone(R.id.tv_address, false)
                holder.setGone(R.id.common_view, false)
            }

            // 如果是自己的删除按钮显示
            holder.setVisible(R.id.tvItemDelete, item.u_id == getUserInfo().u_id && item.c_del != 1)

            holder.setText(R.id.tv_time, item.display_time)
            holder.setText(
                R.id.tv_like_num,
                if (item.like_num == 0) "" else item.like_num?.getCommentText()
            )
            holder.setTextColor(
                R.id.tv_like_num,
                if (item.is_like != 1) Color.parseColor("#666666") else context.resources.getColor(R.color.common_color_primary)
            )

            // 显示或隐藏回复
            holder.setGone(R.id.group_reply, item.c_del == 1 || item.auth_show_type == 0)
            holder.setGone(R.id.cb_like, item.c_del == 1)

            cbLike.setLiked(item.is_like == 1)
            cbLike.setOnLikeListener(object : OnLikeListener {
                override fun liked(likeButton: LikeButton) {
                    callback(getItemPosition(item))
                }

                override fun unLiked(likeButton: LikeButton) {
                    callback(getItemPosition(item))
                }
            })

            holder.getView<ImageView>(R.id.img_header).load(
                item.u_avatar,
                R.drawable.default_avatar,
                R.drawable.default_avatar
            )
            holder.getView<ImageView>(R.id.ivCert).setIdentifyIcon(item.authenticationType)

            // Deleted comments show fixed text; a c_p_id that is empty or equals 0 marks a
            // top-level comment shown as plain content, and anything else is a reply. A non-empty
            // c_p_id must be numeric text, since toInt() throws otherwise.
            if (item.c_del == 1) {
                holder.setText(R.id.tv_content, "该评论已删除")
            } else if (TextUtils.isEmpty(item.c_p_id) || item.c_p_id?.toInt() == 0) {
                holder.setText(R.id.tv_content, item.c_content)
            } else { // 二级评论需要拼接“回复”、被回复人昵称和评论内容
                val tvContent = holder.getView<TextView>(R.id.tv_content)

                // Cleared first because the span helpers append to the existing text, which on a
                // recycled holder would still hold the previous comment.
                tvContent.text = ""
                // The result reads as a grey "回复 " prefix, the styled nickname, then the content
                // in #333333 after a space; a null nickname or content is left out.
                tvContent.appendColorSpan("回复 ", Color.parseColor("#999999"))
                item.to_u_nickname?.let {
                    tvContent.appendStyleSpan(it, 0)
                }
                item.c_content?.let {
                    tvContent.appendColorSpan(" $it", Color.parseColor("#333333"))
                }
            }

            // 显示加载中、文本
            if (item.isMoreLoading) {
                // While more replies load, the progress bar replaces the expand prompt.
                holder.setGone(R.id.pb_loading, false)
                holder.setGone(R.id.tv_show_more, true)
            } else {
                holder.setGone(R.id.pb_loading, true)
                holder.setText(R.id.tv_show_more, "展开" + item.moreNumber + "条回复")
                // Otherwise the prompt is refreshed with moreNumber and shown only when isShowMore
                // is true.
                holder.setGone(R.id.tv_show_more, !item.isShowMore)
            }
        }
    }
}

/**
 * Returns true when the list holds either certification tag; a null list returns false.
 */
fun List<String>?.isDingIdentify(): Boolean {
    this ?: return false
    return this.contains("professional_certification") || this.contains("agency_certification")
}

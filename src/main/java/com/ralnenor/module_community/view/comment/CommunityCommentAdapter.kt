/*
 * Sets up the comment list and the helpers its rows share. The adapter picks a provider from each
 * item's own type field. showReply binds a single reply row. initImage sizes, loads and makes
 * clickable a comment picture, and both showReply and CommentProvider use it, so the picture rules
 * live in one place.
 */
package com.ralnenor.module_community.view.comment

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.like.LikeButton
import com.ralnenor.lib_base.ext.appendColorSpan
import com.ralnenor.lib_base.ext.appendStyleSpan
import com.ralnenor.lib_base.ext.getCommentText
import com.ralnenor.lib_base.ext.getDp
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.ext.widthAndHeight
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.previewMediaActivity
import com.ralnenor.module_main.model.setIdentifyIcon
import com.ralnenor.module_main.utils.returnShowByGray
import kotlin.Unit
import me.drarebex.utils.ktx.onDebouncedClick

/**
 * isShowLike is copied into each provider when the adapter is built, so assigning the adapter's
 * property later does not reach them. commentCallback goes to CommentProvider and replyCallBack to
 * ReplyProvider.
 */
class CommunityCommentAdapter(val commentCallback : ( Int , Int ) -> Unit , val replyCallBack : ( Int ) -> Unit , var isShowLike : Boolean = true) : BaseProviderMultiAdapter<CommunityCommentModel>() {
    init {
        addItemProvider(CommentProvider(commentCallback ,  isShowLike ))
        addItemProvider(ReplyProvider(replyCallBack ,  isShowLike ))
    }

    /**
     * The item's type field decides which provider binds it; CommentProvider declares type 0.
     */
    override fun getItemType(data: List<CommunityCommentModel>, position: Int): Int {
        return data[position].type
    }


}

/**
 * Binds a reply row with the same visibility, address and like-count rules as the inline reply in
 * CommentProvider. It attaches no like listener, though: it only sets the button's checked state,
 * so taps are not reported from here.
 */
fun showReply(context: Context, reply : CommunityCommentModel, helper: BaseViewHolder, isShowLike : Boolean = true){
    // 点赞
    val childCbLike = helper.getView<LikeButton>(R.id.reply_cb_like)

    helper.setText(R.id.reply_tv_name, reply.nickName)
    if(reply.isMine){
        helper.setVisible(R.id.reply_tvDelete , true)
    }else {
        helper.setGone(R.id.reply_tvDelete , true)
    }
    if(reply.location.isNotEmpty()){
        helper.setText(R.id.reply_tv_address, reply.location)
        helper.setGone(R.id.reply_tv_address, false)
        helper.setGone(R.id.reply_common_view, false)
    }else {
        helper.setGone(R.id.reply_tv_address, true)
        helper.setGone(R.id.reply_common_view, true)
    }
    helper.setVisible(R.id.reply_tvDelete , reply.isMine)
    helper.setGone(R.id.reply_tvDelete , !reply.isMine)

    helper.setText(R.id.reply_tv_time, reply.publishTime)


    // 点赞
    if(returnShowByGray() || !isShowLike){
        childCbLike.gone()
        helper.setGone(R.id.reply_tv_like_num , true)
    }else {
        childCbLike.visible()
        helper.setGone(R.id.reply_tv_like_num , false)
    }
    helper.setText(
        R.id.reply_tv_like_num, if (reply.likeCnt == 0) {
            ""
        } else reply.likeCnt.getCommentText()
    )
    helper.setTextColor(R.id.reply_tv_like_num,
        if (!reply.liked) Color.parseColor("#666666") else context.resources.getColor(
            R.color.common_color_primary
        )
    )
    childCbLike.isLiked = reply.liked

    helper.getView<ImageView>(R.id.reply_img_header).load(
        reply.avatar,
        R.drawable.common_default_avatar, R.drawable.common_default_avatar
    )

    val tvContent = helper.getView<TextView>(R.id.reply_tv_content)
    // Cleared before the spans are appended, since the holder may be recycled and would otherwise
    // keep the old text.
    tvContent.text = ""
    if(reply.replyNickName.isNotEmpty()){
        tvContent.appendColorSpan("回复 "  , Color.parseColor("#999999"))
        reply.replyNickName?.let {
            tvContent.appendStyleSpan(it , Typeface.BOLD)
        }
    }
    reply.content?.let { tvContent.appendColorSpan(it.toString(),Color.parseColor("#333333") ) }

    helper.setGone(R.id.reply_pb_loading,true)
    // 回复项不展示“展开更多”
    helper.setGone(R.id.tv_show_more, true)

    val replyImgCert = helper.getView<ImageView>(R.id.reply_ivCert)
    replyImgCert.setIdentifyIcon(reply.cert)


    context.initImage(helper.getView(R.id.ivChildSectionImage),reply.image)
}

/**
 * A null list gives false; otherwise the result is true if either certification string is present.
 */
fun List<String>?.isDingIdentify() : Boolean{
    if(this == null){
        return false
    }
    return this.contains("professional_certification") || this.contains("agency_certification")
}

/**
 * A null model or an empty commentPic hides the view. The return inside the inline let exits
 * initImage itself, so nothing after it runs for an empty picture.
 */
fun Context.initImage(imageView: ImageView, imageModel: CommunityCommentPicModel?){
    imageModel?.let {
        if(it.commentPic.isNullOrEmpty()){
            imageView.gone()
            return
        }else {
            imageView.visible()
        }

        var loadResResult = 0

        val realWidth = it.width ?: 0
        val realHeight = it.height ?: 0

        // Missing, zero or equal dimensions give a 160x160 dp square. Otherwise the wider side
        // decides: 1080x720 is wider, so 160x120 dp, while 720x1280 gives 90x160 dp. The
        // placeholder drawable is picked to match the shape.
        if(it.height == null || it.height == 0 || it.width == null || it.width == 0 || realWidth == realHeight){
            loadResResult = R.drawable.loading_1_1
            imageView.widthAndHeight(160.getDp() , 160.getDp())
        }else if (it.width!! > it.height!!){
            imageView.widthAndHeight(160.getDp() , 120.getDp())
            loadResResult = R.drawable.loading
        }else {
            imageView.widthAndHeight(90.getDp() , 160.getDp())
            loadResResult = R.drawable.ic_loading_9_16
        }

        imageView.load(imageModel.commentPic , loadResResult)

        // Tapping the picture opens the media preview with its URL, or with an empty string if it
        // is null by then.
        imageView.onDebouncedClick {
            previewMediaActivity(imageModel.commentPic ?: "")
        }
    } ?: imageView.gone()
}

/**
 * The extension above compiles to a JVM method with the same name and parameters (Context,
 * ImageView, model). This plain overload therefore needs a different JVM name to avoid a clash; it
 * only forwards to the extension.
 */
@JvmName("initImageOf")
fun initImage(context: Context, imageView: ImageView, imageModel: CommunityCommentPicModel?): Unit =
    context.initImage(imageView, imageModel)

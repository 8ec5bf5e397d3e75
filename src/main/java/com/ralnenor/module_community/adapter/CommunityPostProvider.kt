/*
 * Binds one community post into a row of a multi-type list, and the adapter picks this provider
 * for items whose view type matches the post type. convert fills the row in a fixed order: content
 * text with clickable topics and optional search highlighting, owner or follow buttons, the
 * header, the counters, then an image grid, a video player or no media depending on post.type, and
 * finally the circle label. Clicks go outward only through the constructor callbacks. The row's
 * itemView tag stores the last bound postId, which controls whether the image grid is rebuilt.
 */
package com.ralnenor.module_community.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.getDp
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.loadDefault
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.ext.highlightColorSpan
import com.ralnenor.lib_base.ext.getCommentText
import com.ralnenor.lib_base.utils.invisible
import com.ralnenor.lib_base.utils.gone as helperGone
import com.ralnenor.lib_base.utils.visible as helperVisible
import com.ralnenor.module_community.model.BaseCommunityModel
import com.ralnenor.module_community.model.CommunityPostModel
import com.ralnenor.module_community.model.CommunityTopicModel
import com.ralnenor.module_community.model.CommunityType
import com.ralnenor.module_community.model.ImageModel
import com.ralnenor.module_community.util.showCircleHead
import com.ralnenor.module_community.view.SampleCoverFullVideo
import com.ralnenor.module_community.view.TopicClickListener
import com.ralnenor.module_community.view.more_text.interfaces.ListMoreTextView
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.threeImageLoad
import com.ralnenor.module_main.model.setIdentifyIcon
import com.ralnenor.module_main.utils.returnLikeIcon2
import com.ralnenor.module_main.utils.returnLikeText
import com.ralnenor.module_main.utils.transformNumForW

import me.drarebex.utils.ktx.onDebouncedClick

/**
 * isShowUserInfo works like this: 1 shows the time and hides the author, 2 hides both, and any
 * other value (the default -1 included) shows the author and hides the time. keyword is only used
 * when isFromHomeSearch is true.
 */
class CommunityPostProvider(
    private val topicCallBack: ((CommunityTopicModel) -> Unit)?,
    private val imageCallBack: ((Int, String, List<ImageModel>?) -> Unit)?,
    private val isFromHomeSearch: Boolean = false,
    private val keyword: String?,
    private val isShowUserInfo: Int = -1,
    private val postMoreImgCallback: ((Int, CommunityPostModel) -> Unit)? = null,
    private val isShowCircle: Boolean = true

) :
    BaseItemProvider<BaseCommunityModel>() {

    override val itemViewType: Int
        get() = CommunityType.POST.value

    override val layoutId: Int
        get() = R.layout.item_community_home_post

    /**
     * The cast throws if the item is not a CommunityPostModel, so this provider must only be
     * registered for items that report the post view type.
     */
    override fun convert(helper: BaseViewHolder, item: BaseCommunityModel) {
        val post = item as CommunityPostModel
        val mView = helper.getView<ListMoreTextView>(R.id.tv_content)

        mView.setMovementMethodDefault()

        // A null topic list becomes an empty one. If topicCallBack is null, topic clicks do
        // nothing.
        mView.initTopic(post.topicList ?: emptyList(),  object : TopicClickListener{
            override fun click(topic: CommunityTopicModel) {
                topicCallBack?.invoke(topic)
            }

        })

        // Owner rows get delete, and edit only when showEditButton is set. The follow button's
        // final visibility is set later from showFollow, which overrides what this branch does
        // with tv_Attention.
        if (post.showOther) {
            //delete
            helper.setVisible(R.id.iv_del, true)
            //modify
            helper.setVisible(R.id.iv_modify, post.showEditButton)

            helper.setGone(R.id.tv_Attention, true)
        }else{
            helper.setGone(R.id.iv_del, true)
            helper.setGone(R.id.iv_modify, true)
            helper.setVisible(R.id.tv_Attention, true)
        }

        //控制是显示用户信息还是显示发帖时间
        when(isShowUserInfo){
            // Case 1 shows the publish time instead of the author block.
            1 ->{
                helper.setGone(R.id.tvTime,false)
                helper.setGone(R.id.layout_author,true)
            }
            2 ->{
                helper.setGone(R.id.layout_author,true)
                helper.setGone(R.id.tvTime,true)

            }
            else ->{
                helper.setGone(R.id.layout_author,false)
                helper.setGone(R.id.tvTime,true)
            }
        }
        // The time text is set on every bind, even when tvTime is hidden.
        helper.setText(R.id.tvTime, post.publicTime)
        val ivAuthor = helper.getView<ImageView>(R.id.iv_author)
        showCircleHead(ivAuthor, post.author.headImg)
        helper.setText(R.id.tv_author_name, post.author.userName)
        helper.setText(R.id.tv_author_tag, post.author.tag)

        // Clears the text left by the previous post bound to this recycled row before either
        // branch below writes new content.
        helper.setText(R.id.tv_content, "")
        // Highlighting needs both the search flag and a non-null keyword, and it uses the primary
        // colour. Otherwise the plain text is shown.
        if (isFromHomeSearch && keyword != null) {

            helper.getView<TextView>(R.id.tv_content).highlightColorSpan(
                keyword,
                post.text,
                context.resources.getColor(R.color.color_primary)
            )
        } else {
            helper.setText(R.id.tv_content, post.text)
        }

        // mView is the same tv_content view, so the row hides the content area whenever the final
        // text is null or empty.
        helper.setGone(R.id.tv_content, mView.text.isNullOrEmpty())
        if (post.showFollow) {
            helper.setVisible(R.id.tv_Attention, true)
        } else {
            helper.setGone(R.id.tv_Attention, true)
        }

        helper.setText(R.id.tv_publish_time, post.publicTime)

        // A zero share count shows the plain label, and any other count is formatted through
        // getCommentText.
        if (post.shareCount == 0) {
            helper.setText(R.id.tv_share, "分享")
        } else {
            helper.setText(R.id.tv_share, post.shareCount.getCommentText())
        }
        if (post.commentCnt > 0) {
            helper.setText(R.id.tv_comment, post.commentCnt.getCommentText())
        } else {
            helper.setText(R.id.tv_comment, "评论")
        }


        // Positive like counts go through transformNumForW, and zero or negative counts show the
        // text from returnLikeText.
        if (post.zanCnt > 0) {
            helper.getView<TextView>(R.id.tv_like).text = "${post.zanCnt.transformNumForW()}"
        } else {
            helper.getView<TextView>(R.id.tv_like).text = returnLikeText()
        }

        helper.getView<ImageView>(R.id.iv_like).setImageResource(returnLikeIcon2())
        // Only isLike == 1 marks the icon as selected, and every other value leaves it unselected.
        helper.getView<ImageView>(R.id.iv_like).isSelected = post.isLike == 1

        if (post.author.attention) {
            helper.setText(R.id.tv_Attention, "已关注")
        } else {
            helper.setText(R.id.tv_Attention, "关注")
        }

        helper.getView<ImageView>(R.id.ivCert).setIdentifyIcon(post.author.cert)

        if ("image" == post.type) {
            helper.setGone(R.id.rl_lcvVideo,true)
            helper.setVisible(R.id.cl_img, true)
            helper.setVisible(R.id.ngl,true)
            // the tag holds the post last bound to this item; images are only reloaded for a different post
            if (post.postId !== helper.itemView.tag) {
                val tvMoreNum = helper.getView<TextView>(R.id.tvMoreNum)
                // A null list counts as zero images. For example, 5 images show "+2" on the
                // overlay, while 3 or fewer hide it.
                val imgSize = post.imgList?.size ?: 0
                if (imgSize > 3) {
                    tvMoreNum.visible()
                    tvMoreNum.text = "+${imgSize - 3}"
                } else {
                    tvMoreNum.gone()
                }

                // One image is drawn with a 4dp radius. ivPic2 is made invisible so it keeps its
                // space, and ivPic3 is removed.
                if (post.imgList?.size == 1) {
                    helper.getView<ImageView>(R.id.ivPic1)
                        .load(post.imgList?.get(0)?.url, R.drawable.loading, radius = 4.getDp())
                    helper.getView<View>(R.id.ivPic1).helperVisible()
                    helper.getView<View>(R.id.ivPic2).invisible()
                    helper.getView<View>(R.id.ivPic3).helperGone()
                } else if (post.imgList?.size == 2) {
                    helper.getView<ImageView>(R.id.ivPic1)
                        .load(post.imgList?.get(0)?.url, R.drawable.loading, isCircle = false)
                    helper.getView<ImageView>(R.id.ivPic2)
                        .load(post.imgList?.get(1)?.url, R.drawable.loading, isCircle = false)
                    helper.getView<View>(R.id.ivPic1).helperVisible()
                    helper.getView<View>(R.id.ivPic2).helperVisible()
                    helper.getView<View>(R.id.ivPic3).invisible()
                } else {
                    // This branch covers three or more images, and also zero or a null list. It
                    // passes only the URLs to threeImageLoad.
                    val imgList = ArrayList<String>()
                    for (img in post.imgList ?: emptyList()) {
                        imgList.add(img.url)
                    }
                    threeImageLoad(
                        imgList,
                        helper.getView<ImageView>(R.id.ivPic1),
                        helper.getView<ImageView>(R.id.ivPic2),
                        helper.getView<ImageView>(R.id.ivPic3)
                    )
                }

                // These listeners are attached only when the grid is rebuilt for a new tag. They
                // read post.imgList when clicked and pass the tapped index, its URL and the whole
                // list.
                helper.getView<View>(R.id.ivPic1).onDebouncedClick {
                    post.imgList?.get(0)?.url?.let {
                        imageCallBack?.invoke(0, it, post.imgList)
                    }
                }
                helper.getView<View>(R.id.ivPic2).onDebouncedClick {
                    post.imgList?.get(1)?.url?.let {
                        imageCallBack?.invoke(1, it, post.imgList)
                    }
                }
                // With 3 or fewer images, ivPic3 opens index 2. With 7 images, for example, it
                // hands the row position and the post to postMoreImgCallback instead.
                helper.getView<View>(R.id.ivPic3).onDebouncedClick {
                    if ((post.imgList?.size ?: 0) <= 3) {
                        post.imgList?.get(2)?.url?.let {
                            imageCallBack?.invoke(2, it, post.imgList)
                        }
                    } else {
                        postMoreImgCallback?.invoke(helper.layoutPosition, post)
                    }

                }


            }
            // The tag is updated whether or not the grid was rebuilt, so the next bind compares
            // against this post.
            helper.itemView.tag = post.postId
        } else if ("video" == post.type) {
            // Video posts hide the image grid but reuse the shared media container cl_img.
            helper.setGone(R.id.ngl,true)

            helper.setVisible(R.id.cl_img,true)
            helper.setVisible(R.id.rl_lcvVideo,true)
            val view = helper.getView<SampleCoverFullVideo>(R.id.cl_video)

            // A new thumbnail view is created on every bind. The 16:9 loading drawable is shown
            // when there is no cover, and it is also the placeholder and error image for the cover
            // load.
            val imageView = ImageView(view.context)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            if (post.videoImg.isNullOrEmpty()) {
                imageView.setImageResource(R.drawable.ic_loading_big_16_9)
            } else {
                imageView.loadDefault(post.videoImg,R.drawable.ic_loading_big_16_9,R.drawable.ic_loading_big_16_9)
            }
            view.backButton.visibility = View.GONE

            view.titleTextView.visibility = View.GONE
            //设置全屏按键功能
            val resolveFullBtn = view.fullscreenButton
            view
                .setEnlargeImageRes(R.drawable.live_video_full_screem_icon)
            view
                .setShrinkImageRes(R.drawable.live_video_cancel_full_screem)
            view
                .setThumbImageView(imageView)
            // Every row uses the same play tag, "community_play".
            view.setPlayTag("community_play")
            //是否根据视频尺寸，自动选择竖屏全屏或者横屏全屏，注意，这时候默认旋转无效
            //若想监听旋转来跟随设置全屏 请配合orientationUtils.setEnable(true); 监听旋转来处理全屏
            view.setAutoFullWithSize(true)
            //全屏动画
            view.setShowFullAnimation(false)
            view.isNeedShowWifiTip = false
            view.isLooping = false
            view.dismissControlTime = 1500
            view.setIsTouchWiget(false)
            // The fullscreen button first switches the player into window fullscreen and then lets
            // orienUtils resolve the screen orientation.
            resolveFullBtn.onDebouncedClick {
                view.startWindowFullscreen(view.context, false, true)
                view.orienUtils.resolveByClick()
            }
            // A null video URL is passed as an empty string. setUpLazy is called so the player is
            // configured lazily instead of being set up immediately.
            view.setUpLazy(post.videoUrl ?: "", false, null, null, "")
        } else {
            // Any type other than image or video hides the whole media container.
            helper.setGone(R.id.cl_img, true)
        }
        // The circle label shows only when a circle name exists and the constructor allowed
        // circles to be shown.
        if (post.circle.circleName.isNullOrEmpty() ||!isShowCircle) {
            helper.setGone(R.id.cl_circle, true)
        } else {
            helper.setGone(R.id.cl_circle, false)
            helper.setText(R.id.tvCircleInfo, post.circle.circleName)

        }


    }

}

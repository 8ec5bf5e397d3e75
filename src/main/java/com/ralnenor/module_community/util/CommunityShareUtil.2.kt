package com.ralnenor.module_community.util

import android.view.View
import androidx.core.app.ComponentActivity
import com.ralnenor.module_community.model.BaseShareModel
import com.ralnenor.module_community.model.CommunityPostModel
import com.ralnenor.module_community.model.CommunityType
import com.ralnenor.module_main.config.COMMUNITY_ICON_URL
import com.ralnenor.module_main.manager.userInfo
import me.drarebex.utils.ktx.toast

/**
 * Builds the share sheet. The post counts as the viewer's own when the author id equals the
 * logged-in user's id in string form.
 */
fun ComponentActivity.shareCommunity(view: View, item: CommunityPostModel) {
    CommunityShareUtil(
        activity = this,
        dislikeBgView = view,
        isMine = item.author.userId == userInfo.u_id.toString(),
        showFontSize = false
    ).apply {
        // Circle items share the circle itself (its uuid, text and the author's avatar). Every
        // other item type shares the post.
        when (item.itemType.value) {
            CommunityType.CIRCLE.value -> {
                BaseShareModel().let {
                    it.n_title = "邀请您加入圈子：【${item.title}】"
                    it.n_id = item.circle.uuid
                    it.n_abstract = item.text
                    it.n_cover_url =
                        if (item.author.headImg.isNullOrEmpty()) COMMUNITY_ICON_URL else item.author.headImg
                    it.share_h5_url = item.shareH5Url
                    shareModel = it
                }
                shareCircleDetail()
            }
            else -> {
                // Status "2" only shows a toast and opens no share sheet.
                when (item.publishStatus) {
                    "2" -> toast("帖子审核中，请稍后再试")
                    else -> {
                        BaseShareModel().let {
                            it.n_title = if (item.title.isNullOrEmpty()) {
                                // With no title, empty text gives "<userName>分享了视频" when there are
                                // no images and "分享了图片" otherwise. Non-empty text is cut to its
                                // first 50 characters.
                                item.text.takeIf { text -> text.isNullOrEmpty() }
                                    ?.let { "${item.author.userName}分享了${if (item.imgList.isNullOrEmpty()) "视频" else "图片"}" }
                                    ?: item.text.take(50)
                            } else {
                                item.title.take(50)
                            }
                            it.n_id = item.postId
                            it.n_abstract =
                                "${item.author.userName}发布了一条帖子，邀请你来看"
                            // The cover is picked in order: video frame, then the first image's
                            // url, then the community icon. Each step is skipped when its value is
                            // null or empty.
                            if (!item.videoImg.isNullOrEmpty()) {
                                it.n_cover_url = item.videoImg
                            } else {
                                if (!item.imgList.isNullOrEmpty()) {
                                    it.n_cover_url =
                                        item.imgList?.get(0)?.url.takeIf { url -> !url.isNullOrEmpty() }
                                            ?: COMMUNITY_ICON_URL
                                } else {
                                    it.n_cover_url = COMMUNITY_ICON_URL
                                }
                            }
                            it.share_h5_url = item.shareH5Url
                            // The model must be assigned before share() runs, because share()
                            // reads shareModel.
                            shareModel = it
                            it.n_type = 0
                            share("content_share_top", true, item)
                        }
                    }
                }
            }
        }
    }
}

@JvmName("shareCommunityOf")
fun shareCommunity(activity: ComponentActivity, view: View, item: CommunityPostModel): Unit = activity.shareCommunity(view, item)

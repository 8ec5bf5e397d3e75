/*
 * Starts the community screens: each Activity extension packs its arguments into key/value pairs
 * and passes them to the base library's startActivity or startActivityForResult helper. The plain
 * top-level functions forward to those extensions, and JVM names keep their signatures apart where
 * needed. The file also opens the PictureSelector gallery with a dark theme built by two private
 * style factories. It then turns the picked LocalMedia into path strings. Smaller helpers load a
 * circle avatar through Glide, check whether an activity is going away, and test whether a string
 * parses as an Int.
 */
package com.ralnenor.module_community.util

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.ralnenor.lib_base.ext.startActivity
import com.ralnenor.lib_base.ext.startActivityForResult
import com.ralnenor.lib_base.model.GlideSelectorEngine
import com.ralnenor.module_community.activity.CircleNoticeActivity
import com.ralnenor.module_community.activity.CommunityDetailActivity
import com.ralnenor.module_community.activity.CommunityMemberActivity
import com.ralnenor.module_community.activity.CommunityPostDetailActivity
import com.ralnenor.module_community.activity.SearchCircleActivity
import com.ralnenor.module_community.activity.SelectCommunityActivity
import com.ralnenor.module_community.activity.TopicSquareActivity
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.startTopicConversationDetailActivity
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.style.PictureCropParameterStyle
import com.luck.picture.lib.style.PictureParameterStyle
import com.luck.picture.lib.style.PictureSelectorUIStyle

import me.drarebex.uix.common.utils.UView

/**
 * Sends only the "IS_JOIN_CIRCLE" flag, false unless the caller asks otherwise; it uses the plain
 * start helper, so no result code is attached.
 */
fun Activity.startMoreServiceActivity(
    isJoinCircle: Boolean = false
) {
    startActivity<SelectCommunityActivity>(
        Pair<String, Boolean>(
            "IS_JOIN_CIRCLE",
            isJoinCircle
        )
    )
}

/**
 * Finishing counts on every API level; the isDestroyed check runs only on JELLY_BEAN_MR1 and
 * later. On older devices an activity that is already destroyed but not finishing therefore
 * returns false.
 */
fun Activity.isDestory(): Boolean {
    return isFinishing || if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) isDestroyed else false
}

/**
 * Sends all seven extras on every call, with defaults filled in where the caller gives none.
 * parentId may be null and is still sent under "parent_id", so the receiver sees a present key
 * holding null rather than a missing one.
 */
fun Activity.startPostDetailActivity(
    postId: String,
    scrolled: Boolean = false,
    parentId: String? = "0",
    position: Int = -1,
    fragmentId: Int = -1,
    requestCode: Int = -1,
    p_type: String = "-",
    p_type_id: String = "-"
) {
    // Extras are matched by key, so the order of these pairs does not matter; the request code
    // goes by name because the pairs come before it.
    startActivityForResult<CommunityPostDetailActivity>(
        Pair<String, String>(
            "post_id",
            postId
        ),
        Pair<String, Boolean>(
            "scroll", scrolled
        ),
        Pair<String, String?>(
            "parent_id",
            parentId
        ),
        Pair<String, String>(
            "p_type", p_type
        ),
        Pair<String, String>(
            "p_type_id", p_type_id
        ),
        Pair<String, Int>(
            "position",
            position
        ),
        Pair<String, Int>(
            "fragmentId",
            fragmentId
        ),
        requestCode = requestCode
    )
}

/**
 * The same screen under the names the community lists use: uuid is the post, request_code the request
 * code, topicFrom / subjectId the page type and its id ("-" when not set).
 */
fun Activity.startPostDetailActivity(
    uuid: String?,
    parentId: String = "0",
    position: Int = -1,
    fragmentId: Int = -1,
    request_code: Int = -1,
    topicFrom: String = "-",
    subjectId: String = "-"
): Unit = startPostDetailActivity(uuid.orEmpty(), false, parentId, position, fragmentId, request_code, topicFrom, subjectId)

/**
 * Unlike the post screen, this sends no scroll or parent extras: only the id, the page type ("-"
 * by default), the position and the fragment id.
 */
fun Activity.startCommunityDetailActivity(
    communityId: String,
    fragmentId: Int = -1,
    position: Int = -1,
    requestCode: Int = -1,
    p_type: String = "-"
) {
    startActivityForResult<CommunityDetailActivity>(
        Pair<String, String>(
            "community_id",
            communityId
        ),
        Pair<String, String>(
            "p_type",
            p_type
        ),
        Pair<String, Int>(
            "position",
            position
        ),
        Pair<String, Int>(
            "fragmentId",
            fragmentId
        ),
        requestCode = requestCode
    )
}

/**
 * A request code of -1 acts as a marker for no result. For example, -1 takes the plain start,
 * while 0 or any other value goes through startActivityForResult.
 */
fun Activity.startTopicSquareActivity(
    fromWhere: Int,
    requestCode: Int = -1
) {
    if (-1 == requestCode) {
        startActivity<TopicSquareActivity>(Pair<String, Int>("from_where", fromWhere))
    } else {
        startActivityForResult<TopicSquareActivity>(Pair<String, Int>("from_where", fromWhere), requestCode = requestCode)
    }
}

/**
 * Hands off to the main module's topic conversation starter, passing this activity, the uuid and,
 * by name, the page type.
 */
fun Activity.startTopicDetailActivity(
    uuid: String,
    p_type: String = "-"
) {
    startTopicConversationDetailActivity(
        this,
        uuid,
        p_type = p_type
    )
}

/**
 * Opens the member list with the circle id under the literal key "circle_id".
 */
fun Activity.startCircleMemberActivity(circleId: String) {
    startActivity<CommunityMemberActivity>(
        Pair<String, String>(
            "circle_id",
            circleId
        )
    )
}

/**
 * The extension above compiles to a static method taking (Activity, String), which is this
 * function's signature too. Without the separate JVM name the two would clash.
 */
@JvmName("startCircleMemberActivityOf")
fun startCircleMemberActivity(activity: Activity, circleId: String): Unit = activity.startCircleMemberActivity(circleId)

/**
 * Takes the extra key from the screen's own CIRCLE_ID constant, so the key string is defined in
 * one place.
 */
fun Activity.startSearchCircleActivity(circleId: String) {
    startActivity<SearchCircleActivity>(
        Pair<String, String>(
            SearchCircleActivity.CIRCLE_ID,
            circleId
        )
    )
}

/**
 * Separate JVM name for the same reason as the member-list wrapper: the extension already compiles
 * to (Activity, String).
 */
@JvmName("startSearchCircleActivityOf")
fun startSearchCircleActivity(activity: Activity, circleId: String): Unit = activity.startSearchCircleActivity(circleId)

/**
 * The title defaults to null and is still sent under TITLE, next to the type, notice text and
 * circle id.
 */
fun Activity.startCircleNoticeActivity(type: Int, notice: String, circleId: String, title: String? = null) {
    startActivity<CircleNoticeActivity>(
        Pair<String, Int>(
            CircleNoticeActivity.TYPE,
            type
        ),
        Pair<String, String>(
            CircleNoticeActivity.NOTICE,
            notice
        ),
        Pair<String, String>(
            CircleNoticeActivity.CIRCLE_ID,
            circleId
        ),
        Pair<String, String?>(
            CircleNoticeActivity.TITLE,
            title
        )
    )
}

/**
 * Selection is MULTIPLE even when maxSelectNum is 1, and at least one item is required. At most
 * one video can be picked. By default the gallery lists videos from 1 to 1800 seconds and records
 * clips of 5 to 60 seconds. The 0:0 default aspect ratio goes with cropping turned off.
 */
fun Activity.goCommunitySelectPics(
    requestCode: Int,
    mode: Int = PictureMimeType.ofImage(), maxSelectNum: Int = 1, isEnableCrop: Boolean = false,
    aspectRatioX: Int = 0, aspectRatioY: Int = 0,
    videoMaxSecond: Int = 1800,
    videoMinSecond: Int = 1,
    recordMinVideoSecond: Int = 5,
    recordVideoSecond: Int = 60, compress: Boolean = true
) {
    // Each builder call returns the same model; forResult must come last, and the picked media
    // comes back to this activity under requestCode.
    PictureSelector.create(this)
        .openGallery(mode)//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
        .imageEngine(GlideSelectorEngine.createGlideEngine())
        .theme(R.style.picture_WeChat_style)
        .setPictureUIStyle(PictureSelectorUIStyle.ofNewStyle())                                     // 新版UI风格
        .setPictureStyle(getWeChatStyle(this))                                                         // 微信式样
        .setPictureCropStyle(getWeChatCropStyle(this))                                                 // 裁剪式样
        .isWeChatStyle(true)                                                                            // 微信样式 可设置选择或预览也可单独使用
        .isWithVideoImage(true)
        .maxSelectNum(maxSelectNum)                                                                     // 最大选择数量
        .minSelectNum(1)                                                                                // 最小选择数量
        .maxVideoSelectNum(1)                                                                           // 视频最大选择数量
        .imageSpanCount(4)                                                                              // 每行显示个数
        .isOriginalImageControl(false)                                                                  // 是否开启原图功能（仅微信风格有效）
        .selectionMode(PictureConfig.MULTIPLE)                                                      // 多选 or 单选
        .isPreviewImage(true)                                                                           // 是否可预览图片
        .isPreviewVideo(true)                                                                           // 是否可预览视频
        .isCamera(true)                                                                                 // 是否显示拍照按钮
        .isGif(false)                                                                                   // 是否显示gif图片
        .isEnableCrop(isEnableCrop)                                                                     // 是否裁剪
        .withAspectRatio(aspectRatioX, aspectRatioY)                                                    // 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
        .isUseCustomCamera(true)                                                                        // 是否开启自定义相机
        .videoMaxSecond(videoMaxSecond)                                                                      // 显示多少秒以内的视频or音频
        .videoMinSecond(videoMinSecond)                                                                 // 显示多少秒以上的视频or音频
        .recordVideoSecond(recordVideoSecond)                                                           //视频秒数录制 默认60s
        .recordVideoMinSecond(recordMinVideoSecond)                                                      //视频秒数录制 默认5s
        .isCompress(compress)                                                                                  // 是否压缩
        .minimumCompressSize(200)                                                                       // 小于200kb不压缩
        .forResult(requestCode)

}

/**
 * Builds a new style object on every call, so callers never share or change one instance.
 */
private fun getWeChatStyle(ctx: Context): PictureParameterStyle {
    // 相册主题
    val numComplete: Boolean
    // Declared var but only assigned once, just below.
    var checkNumMode: Boolean
    val weChatStyle = PictureParameterStyle()
    // 是否改变状态栏字体颜色(黑白切换)
    weChatStyle.isChangeStatusBarFontColor = false
    // 是否开启右下角已完成(0/9)风格
    numComplete = false
    weChatStyle.isOpenCompletedNumStyle = numComplete
    // 是否开启类似QQ相册带数字选择风格
    checkNumMode = true
    weChatStyle.isOpenCheckNumStyle = checkNumMode
    // 状态栏背景色
    weChatStyle.pictureStatusBarColor = Color.parseColor("#393a3e")
    // 相册列表标题栏背景色
    weChatStyle.pictureTitleBarBackgroundColor = Color.parseColor("#393a3e")
    // 图片列表背景色
    weChatStyle.pictureContainerBackgroundColor = ContextCompat.getColor(ctx, R.color.black)
    // 相册列表标题栏右侧上拉箭头
    weChatStyle.pictureTitleUpResId = R.drawable.picture_icon_wechat_up
    // 相册列表标题栏右侧下拉箭头
    weChatStyle.pictureTitleDownResId = R.drawable.picture_icon_wechat_down
    // 相册文件夹列表选中图标样式
    weChatStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval
    // 相册返回箭头
    weChatStyle.pictureLeftBackIcon = R.drawable.picture_icon_close
    // 标题栏字体颜色
    weChatStyle.pictureTitleTextColor = ContextCompat.getColor(ctx, R.color.picture_color_white)
    // 相册右侧取消按钮字体颜色
    weChatStyle.pictureCancelTextColor = ContextCompat.getColor(ctx, R.color.picture_color_53575e)
    // 相册右侧按钮未完成时默认字体颜色
    weChatStyle.pictureRightDefaultTextColor =
        ContextCompat.getColor(ctx, R.color.picture_color_53575e)
    // 相册右侧按钮达到最大选择数时字体颜色
    weChatStyle.pictureRightSelectedTextColor =
        ContextCompat.getColor(ctx, R.color.picture_color_white)
    // 相册右侧按钮未完成按钮背景样式
    weChatStyle.pictureUnCompleteBackgroundStyle = R.drawable.picture_send_button_default_bg
    // 相册右侧按钮完成按钮背景样式
    weChatStyle.pictureCompleteBackgroundStyle = R.drawable.picture_send_button_bg
    // 相册列表勾选图片样式
    weChatStyle.pictureAlbumStyle = R.drawable.picture_new_item_select_bg
    // 图片勾选样式
    weChatStyle.pictureCheckedStyle = R.drawable.picture_wechat_num_selector

    // 相册列表标题栏背景样式
    weChatStyle.pictureWeChatTitleBackgroundStyle = R.drawable.picture_album_bg
    // 微信样式 选择框勾选样式
    weChatStyle.pictureWeChatChooseStyle = R.drawable.picture_wechat_select_cb
    // 微信样式预览返回按钮
    weChatStyle.pictureWeChatLeftBackStyle = R.drawable.picture_icon_back
    // 微信底部背景色
    weChatStyle.pictureBottomBgColor = ContextCompat.getColor(ctx, R.color.picture_color_grey)
    // 勾选数量样式
    weChatStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval
    // 相册预览右下角完成按钮字体颜色
    weChatStyle.picturePreviewTextColor = ContextCompat.getColor(ctx, R.color.picture_color_white)
    // 相册预览右下角按钮未完成时字体颜色
    weChatStyle.pictureUnPreviewTextColor = ContextCompat.getColor(ctx, R.color.picture_color_9b)
    // 相册列表右下角按钮字体已完成颜色
    weChatStyle.pictureCompleteTextColor = ContextCompat.getColor(ctx, R.color.picture_color_white)
    // Uses the same colour resource as the right-hand default text above, so unfinished buttons in
    // the list and in the top bar look the same.
    weChatStyle.pictureUnCompleteTextColor =
        ContextCompat.getColor(ctx, R.color.picture_color_53575e)
    // The preview screen's bottom bar uses a half-grey resource, while the list's bottom bar above
    // uses plain grey.
    weChatStyle.picturePreviewBottomBgColor =
        ContextCompat.getColor(ctx, R.color.picture_color_half_grey)
    // 原图按钮样式
    weChatStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox
    // 原图文字颜色
    weChatStyle.pictureOriginalFontColor = ContextCompat.getColor(ctx, R.color.white)
    // 外部预览界面删除按钮样式
    weChatStyle.pictureExternalPreviewGonePreviewDelete = false
    // The navigation bar is given the same hex colour as the status bar and the title bar.
    weChatStyle.pictureNavBarColor = Color.parseColor("#393a3e")
    weChatStyle.pictureTitleBarHeight = UView.dp2px(48f)
    weChatStyle.pictureTitleRightArrowLeftPadding = UView.dp2px(3f)

    // Returned fully filled in; it is passed straight to setPictureStyle in the picker chain.
    return weChatStyle
}

/**
 * The crop screen style is built from four colours (two resources, one parsed hex, one resource)
 * and a flag, all passed by position, and a new one is made on each call.
 */
private fun getWeChatCropStyle(ctx: Context): PictureCropParameterStyle {
    // 裁剪主题
    return PictureCropParameterStyle(
        ContextCompat.getColor(ctx, R.color.app_color_grey),
        ContextCompat.getColor(ctx, R.color.app_color_grey),
        Color.parseColor("#393a3e"),
        ContextCompat.getColor(ctx, R.color.white),
        true
    )
}

/**
 * Picks one path per item: JPEG and JPG use compressPath, every other type uses realPath. Items
 * whose chosen path is null or empty are dropped, so output indices can drift from input indices.
 * Example: [jpg with compressPath "a", png with realPath "b", jpg with no compressPath] gives
 * ["a", "b"]; the last jpg does not fall back to realPath.
 */
fun List<LocalMedia>.getStringPaths(): ArrayList<String> {
    val result = ArrayList<String>()
    // The receiver is non-null here, so this check only returns early on an empty list.
    if (isNullOrEmpty()) return result
    for (media in this) {

        // Both JPEG checks are made so that either JPEG mime form takes the compressed branch.
        if (PictureMimeType.isJPEG(media.mimeType) || PictureMimeType.isJPG(media.mimeType)) {
            //压缩图
            if (media.compressPath.isNullOrEmpty().not()) {
                result.add(media.compressPath)
            }
        } else {
            //原路径
            if (media.realPath.isNullOrEmpty().not()) {
                result.add(media.realPath)
            }
        }
    }
    return result
}

/**
 * Does nothing if either the view or the url is null. An empty url is not null and still goes to
 * Glide, and the placeholder shows while the load runs. Glide.with(view) ties the request to the
 * view's lifecycle.
 */
fun showCircleHead(view: ImageView?, url: String?, defaultRes: Int = R.drawable.default_avatar) {
    if (null != url && null != view) {
        Glide.with(view)
            .load(url)
            .placeholder(defaultRes)
            .into(view)
    }
}

/**
 * Works through toIntOrNull, so only Int-range whole numbers pass. "12" and "-3" give true; "1.5",
 * "" and "99999999999" (too large for Int) give false.
 */
fun String.isNumber(): Boolean {
    return toIntOrNull() != null
}

/**
 * Java entry for the post screen. It maps targetFragmentId to fragmentId and viewPagerPosition to
 * position, and leaves scroll false, parentId "0" and both page types "-".
 */
@JvmName("startPostDetailActivityOf")
fun startPostDetailActivity(activity: Activity, articleId: String, targetFragmentId: Int = -1, requestCode: Int = -1, viewPagerPosition: Int = -1): Unit =
    activity.startPostDetailActivity(articleId, position = viewPagerPosition, fragmentId = targetFragmentId, requestCode = requestCode)

/**
 * Forwards with the page type left at its default "-".
 */
@JvmName("startTopicDetailActivityOf")
fun startTopicDetailActivity(activity: Activity, uuid: String): Unit = activity.startTopicDetailActivity(uuid)

/**
 * The four-argument extension further down compiles to (Activity, String, int, int, int), the same
 * signature as this function, so this one needs its own JVM name. The page type is left at "-".
 */
@JvmName("startCommunityDetailActivityOf")
fun startCommunityDetailActivity(activity: Activity, communityId: String, fragmentId: Int = -1, position: Int = -1, requestCode: Int = -1): Unit =
    activity.startCommunityDetailActivity(communityId, fragmentId, position, requestCode)

/**
 * Uses the default avatar as the placeholder, since the top-level function's default is applied
 * here.
 */
fun ImageView.showCircleHead(url: String?): Unit = showCircleHead(this, url)

/** The circle page under the names the community lists use (data is the row's position, request_code the request code), in the order of the positional calls. */
fun Activity.startCommunityDetailActivity(communityId: String, fragmentId: Int, data: Int, request_code: Int): Unit =
    startCommunityDetailActivity(communityId, fragmentId, position = data, requestCode = request_code)

/** The post page from a banner: id is the fragment the result goes back to. */
fun Activity.startPostDetailActivity(url: String?, id: Int, requestCode: Int): Unit =
    startPostDetailActivity(url.orEmpty(), fragmentId = id, requestCode = requestCode)

/**
 * The list extension compiles to a static method taking one List, the same signature as this
 * function, hence the separate JVM name.
 */
@JvmName("getStringPathsOf")
fun getStringPaths(list: List<LocalMedia>): ArrayList<String> = list.getStringPaths()

/*
 * Provides shared app helpers: opening the PictureSelector gallery with one dark style, turning a
 * selection into file paths, uploading files one after another through AliyunUpload, and routing
 * content type codes to detail, web, topic and profile screens, plus number formatting and scan
 * handling. The upload functions form a chain. Each success callback calls uploadFileListSync
 * again with the next index, so files go strictly in order and a failure ends the chain.
 * Navigation helpers add FLAG_ACTIVITY_NEW_TASK whenever the receiver Context is not an Activity.
 * Several helpers have a twin that takes the receiver as a plain argument and is renamed with
 * @JvmName so that both can compile in one file.
 */
package com.ralnenor.module_main.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.ralnenor.lib_base.application.BaseApplication
import com.ralnenor.lib_base.ext.toBundle
import com.ralnenor.lib_base.ext.toJsonStr
import com.ralnenor.lib_base.model.GlideSelectorEngine
import com.ralnenor.lib_common.utils.AppUtils
import com.ralnenor.module_community.util.startPostDetailActivity
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.AuditDetailActivity
import com.ralnenor.module_main.activity.LiveVideoDetailActivity
import com.ralnenor.module_main.activity.NewsDetailActivity
import com.ralnenor.module_main.activity.OAApproveDetailActivity
import com.ralnenor.module_main.activity.PhotosDetailActivity
import com.ralnenor.module_main.activity.PicPreviewActivity
import com.ralnenor.module_main.activity.VideoDetailActivity
import com.ralnenor.module_main.activity.openHotReport
import com.ralnenor.module_main.activity.scanLogin
import com.ralnenor.module_main.activity.showScanResult
import com.ralnenor.module_main.activity.startLeaderMessageDetail
import com.ralnenor.module_main.activity.startLiveVideoDetail
import com.ralnenor.module_main.activity.startMessageGroupActivity
import com.ralnenor.module_main.activity.startPersonalPageActivity
import com.ralnenor.module_main.activity.startTopicActivity
import com.ralnenor.module_main.activity.startUserPage
import com.ralnenor.module_main.activity.startWebActivity
import com.ralnenor.module_main.activity.startWebActivityWithFlag
import com.ralnenor.module_main.interf.AliUploadCallBack
import com.ralnenor.module_main.interf.IUploadCallBack
import com.ralnenor.module_main.little_report.LittleJournalistStationActivity
import com.ralnenor.module_main.manager.checkLogin
import com.ralnenor.module_main.model.BannerOne
import com.ralnenor.module_main.model.HomeKingKongArticleModel
import com.ralnenor.module_main.model.HomeKingKongAtModel
import com.ralnenor.module_main.model.HomeKingKongGroupModel
import com.ralnenor.module_main.model.HomeKingKongLinkModel
import com.ralnenor.module_main.model.HomeKingKongModel
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HotReportModel
import com.ralnenor.module_main.model.N_TYPE_ARTICLE
import com.ralnenor.module_main.model.N_TYPE_FOREIGN_LINK
import com.ralnenor.module_main.model.N_TYPE_LIVE
import com.ralnenor.module_main.model.N_TYPE_PHOTO
import com.ralnenor.module_main.model.N_TYPE_TOPIC
import com.ralnenor.module_main.model.N_TYPE_VIDEO
import com.ralnenor.module_main.model.ShareModel
import com.ralnenor.module_main.utils.upload.AliyunUpload
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScan
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.style.PictureCropParameterStyle
import com.luck.picture.lib.style.PictureParameterStyle
import com.luck.picture.lib.style.PictureSelectorUIStyle
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import me.drarebex.uix.common.utils.UView
import me.drarebex.utils.ktx.start
import org.json.JSONObject

/**
 * String-receiver form of md5 that delegates to the top-level md5(text). On the JVM it is exposed
 * under the name md5Of.
 */
@JvmName("md5Of") fun String.md5(): String = md5(this)

// md5(text) is the one in LocalUUIDUtils.kt (the same digest).
fun Fragment.goSelectPics(
    requestCode: Int,
    mode: Int = PictureMimeType.ofImage(),
    maxSelectNum: Int = 1,
    isEnableCrop: Boolean = false,
    aspectRatioX: Int = 0,
    aspectRatioY: Int = 0,
    videoMaxSecond: Int = 1800,
    recordVideoSecond: Int = 60,
) {
    PictureSelector.create(this)
        .openGallery(mode)
        .imageEngine(GlideSelectorEngine.createGlideEngine())// 请参考Demo GlideEngine.java
        .theme(R.style.picture_WeChat_style)
        .setPictureUIStyle(PictureSelectorUIStyle.ofNewStyle())
        .setPictureStyle(getWeChatStyle(requireContext()))
        .setPictureCropStyle(getWeChatCropStyle(requireContext()))
        .isWeChatStyle(true)
        .isWithVideoImage(true)
        .maxSelectNum(maxSelectNum)// 最大图片选择数量
        .minSelectNum(1)// 最小选择数量
        .maxVideoSelectNum(1)// 最大视频选择数量
        .imageSpanCount(4)// 每行显示个数
        .isOriginalImageControl(false)
        .selectionMode(PictureConfig.MULTIPLE)
        .isPreviewImage(true)
        .isPreviewVideo(true)
        .isCamera(true)
        .isGif(true)
        .isEnableCrop(isEnableCrop)// 是否裁剪
        .withAspectRatio(aspectRatioX, aspectRatioY)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
        .isUseCustomCamera(true)
        .videoMaxSecond(videoMaxSecond)
        .recordVideoSecond(recordVideoSecond)
        .isCompress(true)
        .minimumCompressSize(200)// 小于200kb的图片不压缩
        .forResult(requestCode)
}

/**
 * Activity twin of the Fragment picker: same settings, but the result arrives in this activity's
 * onActivityResult under requestCode.
 */
fun Activity.goSelectPics(
    requestCode: Int,
    mode: Int = PictureMimeType.ofImage(),
    maxSelectNum: Int = 1,
    isEnableCrop: Boolean = false,
    aspectRatioX: Int = 0,
    aspectRatioY: Int = 0,
    videoMaxSecond: Int = 1800,
    recordVideoSecond: Int = 60,
) {

    PictureSelector.create(this)
        .openGallery(mode)
        .imageEngine(GlideSelectorEngine.createGlideEngine())// 请参考Demo GlideEngine.java
        .theme(R.style.picture_WeChat_style)
        .setPictureUIStyle(PictureSelectorUIStyle.ofNewStyle())
        .setPictureStyle(getWeChatStyle(this))
        .setPictureCropStyle(getWeChatCropStyle(this))
        .isWeChatStyle(true)
        .isWithVideoImage(true)
        .maxSelectNum(maxSelectNum)// 最大图片选择数量
        .minSelectNum(1)// 最小选择数量
        .maxVideoSelectNum(1)// 最大视频选择数量
        .imageSpanCount(4)// 每行显示个数
        .isOriginalImageControl(false)
        .selectionMode(PictureConfig.MULTIPLE)
        .isPreviewImage(true)
        .isPreviewVideo(true)
        .isCamera(true)
        .isGif(true)
        .isEnableCrop(isEnableCrop)// 是否裁剪
        .withAspectRatio(aspectRatioX, aspectRatioY)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
        .isUseCustomCamera(true)
        .videoMaxSecond(videoMaxSecond)
        .recordVideoSecond(recordVideoSecond)
        .isCompress(true)
        .minimumCompressSize(200)// 小于200kb的图片不压缩
        .forResult(requestCode)
}

/**
 * Variant without a request code: the selection is delivered to listener instead of
 * onActivityResult. Because listener comes after defaulted parameters, Kotlin callers must name it
 * or pass every argument before it.
 */
fun Activity.goSelectPics(
    mode: Int = PictureMimeType.ofImage(),
    maxSelectNum: Int = 1,
    isEnableCrop: Boolean = false,
    aspectRatioX: Int = 0,
    aspectRatioY: Int = 0,
    videoMaxSecond: Int = 1800,
    recordVideoSecond: Int = 60,
    listener: OnResultCallbackListener<LocalMedia>
) {
    PictureSelector.create(this)
        .openGallery(mode)
        .imageEngine(GlideSelectorEngine.createGlideEngine())// 请参考Demo GlideEngine.java
        .theme(R.style.picture_WeChat_style)
        .setPictureUIStyle(PictureSelectorUIStyle.ofNewStyle())
        .setPictureStyle(getWeChatStyle(this))
        .setPictureCropStyle(getWeChatCropStyle(this))
        .isWeChatStyle(true)
        .isWithVideoImage(true)
        .maxSelectNum(maxSelectNum)// 最大图片选择数量
        .minSelectNum(1)// 最小选择数量
        .maxVideoSelectNum(1)// 最大视频选择数量
        .imageSpanCount(4)// 每行显示个数
        .isOriginalImageControl(false)

        .selectionMode(PictureConfig.MULTIPLE)
        .isPreviewImage(true)
        .isPreviewVideo(true)
        .isCamera(true)
        .isGif(true)
        .isEnableCrop(isEnableCrop)// 是否裁剪
        .withAspectRatio(aspectRatioX, aspectRatioY)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
        .isUseCustomCamera(true)
        .videoMaxSecond(videoMaxSecond)
        .recordVideoSecond(recordVideoSecond)
        .isCompress(true)
        .minimumCompressSize(200)// 小于200kb的图片不压缩
        .forResult(listener)
}

/**
 * Picker for leader messages: unlike goSelectPics, the caller sets minSelectNum and
 * maxVideoSelectNum. It passes selectionMode as the literal 3 and turns the library's custom
 * camera off, while every other option matches the shared picker.
 */
fun Activity.goSelectPicsForLeaderMsg(
    requestCode: Int,
    mode: Int = PictureMimeType.ofImage(),
    maxSelectNum: Int = 1,
    minSelectNum: Int = 1,
    maxVideoSelectNum: Int = 1,
    isEnableCrop: Boolean = false,
    aspectRatioX: Int = 0,
    aspectRatioY: Int = 0,
    videoMaxSecond: Int = 1800,
    recordVideoSecond: Int = 60
) {
    PictureSelector.create(this)
        .openGallery(mode)
        .imageEngine(GlideSelectorEngine.createGlideEngine())// 请参考Demo GlideEngine.java
        .theme(R.style.picture_WeChat_style)
        .setPictureUIStyle(PictureSelectorUIStyle.ofNewStyle())
        .setPictureStyle(getWeChatStyle(this))
        .setPictureCropStyle(getWeChatCropStyle(this))
        .isWeChatStyle(true)
        .isWithVideoImage(true)
        .maxSelectNum(maxSelectNum)// 最大图片选择数量
        .minSelectNum(minSelectNum)// 最小选择数量
        .maxVideoSelectNum(maxVideoSelectNum)// 最大视频选择数量
        .imageSpanCount(4)// 每行显示个数
        .isOriginalImageControl(false)
        .selectionMode(3)
        .isUseCustomCamera(false)
        .isPreviewImage(true)
        .isPreviewVideo(true)
        .isCamera(true)
        .isGif(true)
        .isEnableCrop(isEnableCrop)// 是否裁剪
        .withAspectRatio(aspectRatioX, aspectRatioY)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
        .videoMaxSecond(videoMaxSecond)
        .recordVideoSecond(recordVideoSecond)
        .isCompress(true)
        .minimumCompressSize(200)// 小于200kb的图片不压缩
        .forResult(requestCode)
}

/**
 * Picks one path per item. JPEG/JPG items prefer the compressed file and fall back to realPath,
 * and all other types use realPath only. Items with neither path are dropped, so the result can be
 * shorter than the input; e.g. [jpeg with compressPath c, png with empty realPath] gives [c].
 */
fun List<LocalMedia>.getStringPaths(): ArrayList<String> {
    val result: ArrayList<String> = ArrayList()
    // The isEmpty guard only skips the loop; an empty input still returns a new empty ArrayList,
    // never null.
    if (!isEmpty()) {
        for (bean in this) {
            if (PictureMimeType.isJPEG(bean.mimeType) || PictureMimeType.isJPG(bean.mimeType)) {
                if (!bean.compressPath.isNullOrEmpty()) {
                    result.add(bean.compressPath)
                } else if (!bean.realPath.isNullOrEmpty()) {
                    result.add(bean.realPath)
                }
            } else {
                if (!bean.realPath.isNullOrEmpty()) {
                    result.add(bean.realPath)
                }
            }
        }
    }
    return result
}

/**
 * Like getStringPaths but crop output comes first. A cropped item contributes its cutPath, an
 * uncropped JPEG/JPG contributes its compressPath, and any other uncropped type contributes
 * realPath. A null or empty path is skipped in every branch.
 */
fun List<LocalMedia>.getCutPaths(): ArrayList<String> {
    val result: ArrayList<String> = ArrayList()
    if (!isEmpty()) {
        for (bean in this) {
            if (bean.isCut) {
                bean.cutPath?.let {
                    if (it.isNotEmpty()) {
                        result.add(it)
                    }
                }
            } else {
                // Here a JPEG without a compressPath adds nothing, whereas getStringPaths falls
                // back to its realPath.
                if (PictureMimeType.isJPEG(bean.mimeType) || PictureMimeType.isJPG(bean.mimeType)) {
                    bean.compressPath?.let {
                        if (it.isNotEmpty()) {
                            result.add(it)
                        }
                    }
                } else {
                    if (!bean.realPath.isNullOrEmpty()) {
                        result.add(bean.realPath)
                    }
                }
            }

        }
    }
    return result
}

/**
 * Keeps only items whose mime type is GIF and returns their realPath, never compressPath. Every
 * other type is ignored, so a list without GIFs gives an empty result.
 */
fun List<LocalMedia>.getGifPaths(): ArrayList<String> {
    val result: ArrayList<String> = ArrayList()
    if (!isEmpty()) {
        for (bean in this) {
            if (PictureMimeType.isGif(bean.mimeType)) {
                if (!bean.realPath.isNullOrEmpty()) {
                    result.add(bean.realPath)
                }
            }
        }
    }
    return result
}

/**
 * Builds the gallery look shared by every styled goSelectPics variant. The status, title and
 * navigation bars use one fixed dark hex color, the other colors come from module_main resources
 * through ContextCompat, and heights and padding are converted from dp by UView.dp2px. A fresh
 * style object is built on each call, resolved against the passed context.
 */
private fun getWeChatStyle(ctx: Context): PictureParameterStyle {
    // 相册主题
    val mPictureParameterStyle = PictureParameterStyle()
    // 是否改变状态栏字体颜色(黑白切换)
    mPictureParameterStyle.isChangeStatusBarFontColor = false
    //是否显示已完成几右侧几个（默认显示）
    mPictureParameterStyle.isOpenCompletedNumStyle = false
    //是否显示选中顺序要与选中顺序号要跟微信效果一致（默认显示）
    mPictureParameterStyle.isOpenCheckNumStyle = true
    // 状态栏背景色
    mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#393a3e")
    // 相册列表标题栏背景色
    mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#393a3e")
    // 相册父容器背景色
    mPictureParameterStyle.pictureContainerBackgroundColor =
        ContextCompat.getColor(ctx, com.ralnenor.module_main.R.color.black)
    // 相册列表标题栏右侧上拉箭头
    mPictureParameterStyle.pictureTitleUpResId = com.ralnenor.module_main.R.drawable.picture_icon_wechat_up
    // 相册列表标题栏右侧下拉箭头
    mPictureParameterStyle.pictureTitleDownResId = com.ralnenor.module_main.R.drawable.picture_icon_wechat_down
    // 相册文件夹列表选中图标样式
    mPictureParameterStyle.pictureFolderCheckedDotStyle = com.ralnenor.module_main.R.drawable.picture_orange_oval
    // 相册返回箭头
    mPictureParameterStyle.pictureLeftBackIcon = R.drawable.picture_icon_close
    // 标题栏字体颜色
    mPictureParameterStyle.pictureTitleTextColor =
        ContextCompat.getColor(ctx, com.ralnenor.module_main.R.color.picture_color_white)
    // 相册右侧取消按钮字体颜色
    mPictureParameterStyle.pictureCancelTextColor =
        ContextCompat.getColor(ctx, com.ralnenor.module_main.R.color.picture_color_53575e)
    // 相册列表标题栏右侧可点击文字颜色
    mPictureParameterStyle.pictureRightDefaultTextColor =
        ContextCompat.getColor(ctx, com.ralnenor.module_main.R.color.picture_color_53575e)
    // 相册列表标题栏右侧可点击文字选中颜色
    mPictureParameterStyle.pictureRightSelectedTextColor =
        ContextCompat.getColor(ctx, com.ralnenor.module_main.R.color.picture_color_white)
    // 相册右侧未完成样式
    mPictureParameterStyle.pictureUnCompleteBackgroundStyle =
        R.drawable.picture_send_button_default_bg
    // 相册右侧已完成样式
    mPictureParameterStyle.pictureCompleteBackgroundStyle = R.drawable.picture_send_button_bg
    // 相册文件夹列表条目样式
    mPictureParameterStyle.pictureAlbumStyle = R.drawable.picture_new_item_select_bg
    // 相册列表勾选角标样式
    mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_wechat_num_selector
    // 标题栏背景样式
    mPictureParameterStyle.pictureWeChatTitleBackgroundStyle = R.drawable.picture_album_bg
    // 预览界面选择按钮样式
    mPictureParameterStyle.pictureWeChatChooseStyle = R.drawable.picture_wechat_select_cb
    // 预览界面返回箭头
    mPictureParameterStyle.pictureWeChatLeftBackStyle = R.drawable.picture_icon_back
    // 底部导航条背景色
    mPictureParameterStyle.pictureBottomBgColor =
        ContextCompat.getColor(ctx, com.ralnenor.module_main.R.color.picture_color_grey)
    // 已选数量圆点背景样式
    mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval
    // 相册列表底下预览文字色值(预览按钮可点击时的色值)
    mPictureParameterStyle.picturePreviewTextColor =
        ContextCompat.getColor(ctx, com.ralnenor.module_main.R.color.picture_color_white)
    // 相册列表底下不可预览文字色值(预览按钮不可点击时的色值)
    mPictureParameterStyle.pictureUnPreviewTextColor =
        ContextCompat.getColor(ctx, com.ralnenor.module_main.R.color.picture_color_9b)
    // 相册列表底下确定按钮文字色值(按钮可点击时的色值)
    mPictureParameterStyle.pictureCompleteTextColor =
        ContextCompat.getColor(ctx, com.ralnenor.module_main.R.color.picture_color_white)
    // 相册列表底下确定按钮文字色值(按钮不可点击时的色值)
    mPictureParameterStyle.pictureUnCompleteTextColor =
        ContextCompat.getColor(ctx, com.ralnenor.module_main.R.color.picture_color_53575e)
    // 预览界面底部背景色
    mPictureParameterStyle.picturePreviewBottomBgColor =
        ContextCompat.getColor(ctx, com.ralnenor.module_main.R.color.picture_color_half_grey)
    // 原图按钮勾选样式
    mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox
    // 原图文字颜色
    mPictureParameterStyle.pictureOriginalFontColor =
        ContextCompat.getColor(ctx, com.ralnenor.module_main.R.color.white)
    // 外部预览是否隐藏删除按钮
    mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = false
    // 导航栏颜色
    mPictureParameterStyle.pictureNavBarColor = Color.parseColor("#393a3e")
    // 标题栏高度
    mPictureParameterStyle.pictureTitleBarHeight = UView.dp2px(48f)
    //设置相册的标题右侧箭头与文字的间距
    mPictureParameterStyle.pictureTitleRightArrowLeftPadding = UView.dp2px(3f)
    return mPictureParameterStyle
}

/**
 * Crop screen colors: the title background and status bar read the same grey resource, the confirm
 * color is the same dark hex used for the gallery bars, and cancel is white. The final true is
 * passed to PictureCropParameterStyle unchanged.
 */
private fun getWeChatCropStyle(ctx: Context): PictureCropParameterStyle {
    val colorTitleBg: Int =
        ContextCompat.getColor(ctx, com.ralnenor.module_main.R.color.app_color_grey)
    val colorPrimaryDark: Int =
        ContextCompat.getColor(ctx, com.ralnenor.module_main.R.color.app_color_grey)
    val colorSure: Int = Color.parseColor("#393a3e")
    val cancel: Int = ContextCompat.getColor(ctx, com.ralnenor.module_main.R.color.white)
    return PictureCropParameterStyle(
        colorTitleBg, colorPrimaryDark, colorSure, cancel, true
    )
}

/**
 * Bare picker: only image mode and the Glide engine are set, and every other option keeps the
 * library default. The result returns under PictureConfig.CHOOSE_REQUEST, so the fragment's
 * onActivityResult must check that code.
 */
fun Fragment.goSelectPics() {
    PictureSelector.create(this)
        .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
        .imageEngine(GlideSelectorEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
        .forResult(PictureConfig.CHOOSE_REQUEST)
}

/**
 * ACTION_DIAL only puts the number into the system dialer and leaves placing the call to the user,
 * so no CALL_PHONE permission is involved. A null or empty phone returns without starting
 * anything.
 */
fun callPhone(phone: String?, context: Context) {
    if (TextUtils.isEmpty(phone)) {
        return
    }
    val intent = Intent()
    intent.action = Intent.ACTION_DIAL //系统拨号界面
    intent.data = Uri.parse("tel:$phone")
    context.startActivity(intent)
}

/**
 * Uploads a single file. A video path goes through uploadVideoSync as a one-element list at index
 * 0, so it counts as the last file and onNext is called once with true and a cover URL. Any other
 * file goes straight to AliyunUpload and reports progress under index 0. fileName is only
 * forwarded on the non-video path.
 */
fun uploadFileSync(ctx: Context, path: String, callBack: IUploadCallBack, fileName: String? = null) {
    if (AppUtils.isVideo(path)) {
        val paths: ArrayList<String> = ArrayList()
        paths.add(path)
        uploadVideoSync(ctx, paths, callBack, 0);
    } else {
        //上传到oss
        AliyunUpload.uploadWithPath(path, success = { url, _, coverUrl ->
            callBack.onNext(true, url.orEmpty(), coverUrl)
        }, fail = {
            callBack.onFail(it ?: "")
        }, progress = {
            callBack.onProgress(0, it.toLong());
        }, name = fileName)
    }
}

/**
 * Uploads the video at paths[index] and keeps the chain going. For the last entry onNext gets
 * true; otherwise onNext gets false and uploadFileListSync resumes at index + 1. needTrans applies
 * only to this file and only when AppUtils.isVideo(path) holds, because the continuation call does
 * not pass it on.
 */
private fun uploadVideoSync(
    ctx: Context,
    paths: List<String>,
    callBack: IUploadCallBack,
    index: Int,
    needTrans: Boolean = false
) {
    val path = paths[index]
    val isLastFile = index == (paths.size - 1)
    //上传到oss
    AliyunUpload.uploadWithPath(
        path,
        { videoUrl, videoId, coverUrl ->
            if (isLastFile) {
                callBack.onNext(true, videoUrl.orEmpty(), coverUrl)
            } else {
                callBack.onNext(false, videoUrl.orEmpty(), coverUrl)
                uploadFileListSync(ctx, paths, callBack, index + 1)
            }
        }, {
            callBack.onFail(it ?: "")
        }, videoProgress = { _, uploadSize, totalSize ->
            val currentSize = uploadSize * 100 / totalSize
            callBack.onProgress(index, currentSize)
        }, needTrans = needTrans && AppUtils.isVideo(path)
    )
}

/**
 * Uploads paths in order from index, for callbacks that also receive a video id. At each step, an
 * entry already starting with "http" is passed through, a video goes to the AliUploadCallBack
 * uploadVideoSync, and anything else is uploaded directly. Only a successful step calls this
 * function again with index + 1. Each file yields one onNext, whose first argument is true only
 * for the last path, and a failure calls onFail and stops the chain.
 */
fun uploadFileListSync(
    ctx: Context,
    paths: ArrayList<String>,
    callBack: AliUploadCallBack,
    index: Int = 0
) {
    // A null or empty list, or an index outside 0 until size, ends with onFail, so an empty
    // selection never produces onNext.
    if (paths.isNullOrEmpty() || index < 0 || index >= paths.size) {
        callBack.onFail(msg = "没有要上传的数据")
        return
    }
    val path = paths[index]
    // The "http" prefix also matches "https". Such remote entries are returned unchanged, with a
    // cover URL from AppUtils.getVideoCoverServerUrl and a null video id, and are not uploaded
    // again.
    if (path.startsWith("http")) {
        //已经是网络地址的文件，不用再上传
        if ((index + 1) == paths.size) {
            callBack.onNext(true, paths[index], AppUtils.getVideoCoverServerUrl(paths[index]), null)
        } else {
            callBack.onNext(false, paths[index], AppUtils.getVideoCoverServerUrl(paths[index]), null)
            uploadFileListSync(ctx, paths, callBack, index + 1)
        }
        return
    }
    if (AppUtils.isVideo(paths[index])) {
        uploadVideoSync(ctx, paths, callBack, index)
    } else {
        //上传到oss
        AliyunUpload.uploadWithPath(
            paths[index],
            success = { url, _, cover ->
                if ((index + 1) == paths.size) {
                    callBack.onNext(true, url.orEmpty(), null, null)
                } else {
                    callBack.onNext(false, url.orEmpty(), null, null)
                    uploadFileListSync(ctx, paths, callBack, index + 1)
                }
            },
            fail = {
                callBack.onFail(it ?: "")
            }, progress = {
                callBack.onProgress(index, it.toLong())
            })
    }
}

/**
 * Same ordered chain for IUploadCallBack, whose onNext takes no video id. needTrans reaches only
 * the file at the starting index, because every recursive call here and in uploadVideoSync passes
 * it as false or leaves it at its default. E.g. ["a.mp4", "b.mp4"] with needTrans true sends
 * needTrans true for a.mp4 only.
 */
fun uploadFileListSync(
    ctx: Context,
    paths: List<String>,
    callBack: IUploadCallBack,
    index: Int = 0,
    needTrans: Boolean = false
) {
    if (paths.isNullOrEmpty() || index < 0 || index >= paths.size) {
        callBack.onFail(msg = "没有要上传的数据")
        return
    }
    val path = paths[index]
    // Already-remote entries skip the upload but still produce an onNext, so the callback count
    // always equals the list size on success.
    if (path.startsWith("http")) {
        //已经是网络地址的文件，不用再上传
        if ((index + 1) == paths.size) {
            callBack.onNext(true, paths[index], AppUtils.getVideoCoverServerUrl(paths[index]))
        } else {
            callBack.onNext(false, paths[index], AppUtils.getVideoCoverServerUrl(paths[index]))
            uploadFileListSync(ctx, paths, callBack, index + 1, false)
        }
        return
    }
    if (AppUtils.isVideo(paths[index])) {
        uploadVideoSync(ctx, paths, callBack, index, needTrans)
    } else {
        //上传到oss
        AliyunUpload.uploadWithPath(paths[index],
            success = { url, _, cover ->
                if ((index + 1) == paths.size) {
                    callBack.onNext(true, url.orEmpty(), null)
                } else {
                    callBack.onNext(false, url.orEmpty(), null)
                    uploadFileListSync(ctx, paths, callBack, index + 1, false)
                }
            },
            fail = {
                callBack.onFail(it ?: "")
            },
            progress = {
                callBack.onProgress(index, it.toLong())
            },
        )
    }
}

/**
 * AliUploadCallBack twin of uploadVideoSync, with the same chaining and percent progress. It
 * forwards the videoId from AliyunUpload to onNext and passes no needTrans, leaving AliyunUpload's
 * default. Its continuation call resolves to the ArrayList overload of uploadFileListSync.
 */
private fun uploadVideoSync(
    ctx: Context,
    paths: ArrayList<String>,
    callBack: AliUploadCallBack,
    index: Int
) {
    val path = paths[index]
    val isLastFile = index == (paths.size - 1)
    //上传到oss
    AliyunUpload.uploadWithPath(
        path, { videoUrl, videoId, coverUrl ->
            if (isLastFile) {
                callBack.onNext(true, videoUrl.orEmpty(), coverUrl, videoId)
            } else {
                callBack.onNext(false, videoUrl.orEmpty(), coverUrl, videoId)
                uploadFileListSync(ctx, paths, callBack, index + 1)
            }
        }, {
            callBack.onFail(it ?: "")
        }, videoProgress = { _, uploadSize, totalSize ->
            val currentSize = uploadSize * 100 / totalSize
            callBack.onProgress(index, currentSize)
        }
    )
}

/**
 * Opens the screen for a home feed item according to n_type. Foreign links open the web page with
 * a share model, topics and live items use their own starters, and every other type goes to
 * startDetailActivity. That function's false for an unsupported type or empty id becomes this
 * function's result. The first three branches return true without checking n_id or the URL.
 */
fun Activity.startDetail(
    data: HomeNewsBean,
    isMine: Boolean = false,
    p_type: String = "-",
    p_type_id: String = "-",
    category_id: String? = null,
    option_type: String? = null
): Boolean {
    return when (data.n_type) {
        N_TYPE_FOREIGN_LINK -> {
            //跳转h5
            startWebActivity(
                "",
                data.newResourceUrl ?: "",
                ShareModel(data.n_title, data.n_abstract, data.shareLogo, data.share_h5_url),
                true
            )
            true
        }
        N_TYPE_TOPIC -> {
            startTopicActivity(data.n_id, p_type = p_type)
            true
        }
        N_TYPE_LIVE -> {
            startLiveVideoDetail(
                video_id = data.n_id,
                title = data.n_title,
                coverUrl = if (data.n_cover_url.isNullOrEmpty()) "" else data.n_cover_url[0],
                p_type = p_type,
                p_type_id = p_type_id,
                category_id = category_id,
                option_type = option_type
            )
            true
        }
        else -> {
            startDetailActivity(
                data.n_type,
                data.n_id,
                channel = data.n_first_channel,
                isMine = isMine,
                uid = data.u_id,
                p_type = p_type,
                p_type_id = p_type_id,
                category_id = category_id,
                option_type = option_type
            )
        }
    }

}

/**
 * 根据类型跳转到对应的详情页，无法处理的类型返回false
 * @param encodeId 透传给新闻详情页的 encode_id
 */
fun Context.startDetailActivity(
    type: Int?,
    detailId: String?,
    encodeId: String? = null,
    channel: Int? = null,
    isMine: Boolean = false,
    title: String? = "",
    coverUrl: String = "",
    flag: Int = -1,
    uid: String? = null,
    p_type: String = "-",
    p_type_id: String = "-",
    category_id: String? = null,
    option_type: String? = null
): Boolean {
    // A null type or a null or empty detailId returns false before any intent is built. This
    // overload handles only article, video, photo and live; a topic type falls into else and
    // returns false, whereas the overload below also opens topics. Only the article branch
    // forwards encode_id.
    if (TextUtils.isEmpty(detailId) || type == null) {
        return false
    }
    when (type) {
        N_TYPE_ARTICLE -> {
            val params = arrayOf<Pair<String, Any?>>(
                "detail_id" to detailId,
                "is_mine" to isMine,
                "u_id" to uid,
                "p_type" to p_type,
                "p_type_id" to p_type_id,
                "category_id" to category_id,
                "encode_id" to encodeId,
                "option_type" to option_type
            )
            val intent = Intent(this, NewsDetailActivity::class.java)
            // -1 means no extra flags. Any other value is OR-ed into the intent by addFlags, e.g.
            // FLAG_ACTIVITY_CLEAR_TOP.
            if (flag != -1) {
                intent.addFlags(flag)
            }
            // Android refuses to start an activity from an Application or Service context without
            // FLAG_ACTIVITY_NEW_TASK, so the flag is added only when the receiver is not an
            // Activity.
            if (this !is Activity) {
                //如果是非Activity就需要加这句
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtras(params.toBundle()!!)
            startActivity(intent)
        }
        N_TYPE_VIDEO -> {
            // The video screen gets channel as a string, or null when channel is null, and does
            // not receive u_id, which the article and photo screens get.
            val params = arrayOf<Pair<String, Any?>>(
                "detail_id" to detailId,
                "channel" to channel?.toString(),
                "is_mine" to isMine,
                "p_type" to p_type,
                "p_type_id" to p_type_id,
                "category_id" to category_id,
                "option_type" to option_type
            )
            val intent = Intent(this, VideoDetailActivity::class.java)
            if (flag != -1) {
                intent.addFlags(flag)
            }
            if (this !is Activity) {
                //如果是非Activity就需要加这句
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtras(params.toBundle()!!)
            startActivity(intent)
        }
        N_TYPE_PHOTO -> {
            val params = arrayOf<Pair<String, Any?>>(
                "detail_id" to detailId,
                "is_mine" to isMine,
                "u_id" to uid,
                "p_type" to p_type,
                "p_type_id" to p_type_id,
                "category_id" to category_id,
                "option_type" to option_type
            )
            val intent = Intent(this, PhotosDetailActivity::class.java)
            if (flag != -1) {
                intent.addFlags(flag)
            }
            if (this !is Activity) {
                //如果是非Activity就需要加这句
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtras(params.toBundle()!!)
            startActivity(intent)
        }
        N_TYPE_LIVE -> { //直播点播
            // Live screen keys come from LiveVideoDetailActivity constants. The share URL and
            // introduction are always sent as "", and uid is not passed.
            val params = arrayOf<Pair<String, Any?>>(
                LiveVideoDetailActivity.INTENT_KET_VIDEO_ID to detailId,
                LiveVideoDetailActivity.INTENT_KET_VIDEO_TITLE to title,
                LiveVideoDetailActivity.INTENT_KET_VIDEO_LOGO to coverUrl,
                LiveVideoDetailActivity.INTENT_KET_VIDEO_SHARE_URL to "",
                LiveVideoDetailActivity.INTENT_KET_VIDEO_INTRODUCE to "",
                "p_type" to p_type,
                "p_type_id" to p_type_id,
                "category_id" to category_id,
                "option_type" to option_type
            )
            val intent = Intent(this, LiveVideoDetailActivity::class.java)
            if (flag != -1) {
                intent.addFlags(flag)
            }
            if (this !is Activity) {
                //如果是非Activity就需要加这句
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtras(params.toBundle()!!)
            startActivity(intent)
        }
        else -> {
            return false
        }
    }

    // Reached only through the four handled branches, so true means an activity was started.
    return true
}

/**
 * 根据类型跳转到对应的详情页（含专题），无法处理的类型返回false
 */
fun Context.startDetailActivity(
    type: Int?,
    detailId: String?,
    channel: Int? = null,
    isMine: Boolean = false,
    title: String? = "",
    coverUrl: String = "",
    flag: Int = -1,
    uid: String? = null,
    p_type: String = "-",
    p_type_id: String = "-",
    category_id: String? = null,
    option_type: String? = null
): Boolean {
    // Same guard as the overload above: a null type or empty detailId returns false. This overload
    // has no encodeId but adds N_TYPE_TOPIC, which returns true after startTopicActivity.
    if (TextUtils.isEmpty(detailId) || type == null) {
        return false
    }
    when (type) {
        N_TYPE_ARTICLE -> {
            val params = arrayOf<Pair<String, Any?>>(
                "detail_id" to detailId,
                "is_mine" to isMine,
                "u_id" to uid,
                "p_type" to p_type,
                "p_type_id" to p_type_id,
                "category_id" to category_id,
                "option_type" to option_type
            )
            val intent = Intent(this, NewsDetailActivity::class.java)
            if (flag != -1) {
                intent.addFlags(flag)
            }
            if (this !is Activity) {
                //如果是非Activity就需要加这句
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtras(params.toBundle()!!)
            startActivity(intent)
        }
        N_TYPE_VIDEO -> {
            val params = arrayOf<Pair<String, Any?>>(
                "detail_id" to detailId,
                "channel" to channel?.toString(),
                "is_mine" to isMine,
                "p_type" to p_type,
                "p_type_id" to p_type_id,
                "category_id" to category_id,
                "option_type" to option_type
            )
            val intent = Intent(this, VideoDetailActivity::class.java)
            if (flag != -1) {
                intent.addFlags(flag)
            }
            if (this !is Activity) {
                //如果是非Activity就需要加这句
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtras(params.toBundle()!!)
            startActivity(intent)
        }
        N_TYPE_PHOTO -> {
            val params = arrayOf<Pair<String, Any?>>(
                "detail_id" to detailId,
                "is_mine" to isMine,
                "u_id" to uid,
                "p_type" to p_type,
                "p_type_id" to p_type_id,
                "category_id" to category_id,
                "option_type" to option_type
            )
            val intent = Intent(this, PhotosDetailActivity::class.java)
            if (flag != -1) {
                intent.addFlags(flag)
            }
            if (this !is Activity) {
                //如果是非Activity就需要加这句
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtras(params.toBundle()!!)
            startActivity(intent)
        }
        N_TYPE_TOPIC -> {
            // The topic screen receives only the id and p_type; channel, title and the other
            // tracking values are not forwarded.
            startTopicActivity(detailId, p_type = p_type)
        }
        N_TYPE_LIVE -> { //直播点播
            val params = arrayOf<Pair<String, Any?>>(
                LiveVideoDetailActivity.INTENT_KET_VIDEO_ID to detailId,
                LiveVideoDetailActivity.INTENT_KET_VIDEO_TITLE to title,
                LiveVideoDetailActivity.INTENT_KET_VIDEO_LOGO to coverUrl,
                LiveVideoDetailActivity.INTENT_KET_VIDEO_SHARE_URL to "",
                LiveVideoDetailActivity.INTENT_KET_VIDEO_INTRODUCE to "",
                "p_type" to p_type,
                "p_type_id" to p_type_id,
                "category_id" to category_id,
                "option_type" to option_type
            )
            val intent = Intent(this, LiveVideoDetailActivity::class.java)
            if (flag != -1) {
                intent.addFlags(flag)
            }
            if (this !is Activity) {
                //如果是非Activity就需要加这句
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtras(params.toBundle()!!)
            startActivity(intent)
        }
        else -> {
            return false
        }
    }

    return true
}

fun Activity.startDetailActivityAddLeaderMessage(
    type: Int?,
    detailId: String?,
    channel: Int? = 0,
    isMine: Boolean = false,
    title: String? = "",
    coverUrl: String = ""
) {
    // Nothing is reported to the caller here: an empty id, a null type or an unknown code all
    // return silently.
    if (TextUtils.isEmpty(detailId) || type == null) {
        return
    }
    // Literal codes: 1 news, 2 video and 3 photo screens get only detail_id and is_mine, plus
    // channel for video; 4 opens the leader message, 5 live, and 6 a community post. channel
    // defaults to 0, so the video screen gets "0" when it is omitted. No flags are added because
    // the receiver is always an Activity.
    when (type) {
        1 -> {
            val params = arrayOf<Pair<String, Any?>>(
                "detail_id" to detailId,
                "is_mine" to isMine
            )
            val intent = Intent(this, NewsDetailActivity::class.java)
            intent.putExtras(params.toBundle()!!)
            startActivity(intent)
        }
        2 -> {
            val params = arrayOf<Pair<String, Any?>>(
                "detail_id" to detailId,
                "channel" to channel?.toString(),
                "is_mine" to isMine
            )
            val intent = Intent(this, VideoDetailActivity::class.java)
            intent.putExtras(params.toBundle()!!)
            startActivity(intent)
        }
        3 -> {
            val params = arrayOf<Pair<String, Any?>>(
                "detail_id" to detailId,
                "is_mine" to isMine
            )
            val intent = Intent(this, PhotosDetailActivity::class.java)
            intent.putExtras(params.toBundle()!!)
            startActivity(intent)
        }
        4 -> {
            detailId?.let { startLeaderMessageDetail(it) }
        }
        5 -> {
            startLiveVideoDetail(video_id = detailId, title = title, coverUrl = coverUrl)
        }
        6 -> {
            detailId?.let { startPostDetailActivity(it) }
        }
    }

}

/**
 * Opens a hot report item by nmType and nmId with its title. The Boolean result is dropped, so an
 * unsupported type simply does nothing.
 */
fun Activity.handleHotReportClick(model: HotReportModel) {
    startDetailActivity(model.nmType, model.nmId, title = model.nmTitle)
}

@JvmName("handleBannerClickOf")
fun handleBannerClick(activity: Activity?, banner: BannerOne) = activity.handleBannerClick(banner)

/**
 * A null activity is ignored. dingLogBanner is called with the banner id as a string and the
 * constant 1 before jumpDetail, which gets b_type, b_url as the target and b_name as the share
 * title; jumpDetail's result is dropped.
 */
fun Activity?.handleBannerClick(banner: BannerOne) {
    if (this == null) {
        return
    }
    dingLogBanner(banner.b_id.toString(), 1)
    jumpDetail(banner.b_type, banner.b_url, banner.b_name)
}

/**
 * Routes a home grid item by diamondType: 1 hot report group, 2 web link, 3 article detail, 7
 * reporter station, 8 message group. For 1, 2, 3 and 8, diamondEntity is converted to the matching
 * model through getJsonList, and a null result does nothing. Any other type is ignored.
 */
fun Activity?.kingKongJump(kingKongModel: HomeKingKongModel) {
    if (this == null) {
        return
    }
    // Inside this apply, this is the Int diamondType, which is why branch 7 names the activity as
    // this@kingKongJump. Inside the inner apply blocks the model is this, and the navigation calls
    // resolve to the activity as the outer receiver.
    kingKongModel.diamondType.apply {
        when (this) {
            1 -> {
                kingKongModel.diamondEntity.getJsonList<HomeKingKongGroupModel>(object :
                    TypeToken<HomeKingKongGroupModel>() {})?.apply {
                    openHotReport(groupId)
                }

            }
            2 -> {
                kingKongModel.diamondEntity.getJsonList<HomeKingKongLinkModel>(object :
                    TypeToken<HomeKingKongLinkModel>() {})?.apply {
                    startWebActivity(linkName, linkUrl, isUseJSTitle = true)
                }
            }
            3 -> {
                kingKongModel.diamondEntity.getJsonList<HomeKingKongArticleModel>(object :
                    TypeToken<HomeKingKongArticleModel>() {})?.apply {
                    startDetailActivity(type = nmType, detailId = nmId, title = nmTitle)
                }
            }
            // Type 7 needs no entity data and opens LittleJournalistStationActivity directly.
            7 -> start(this@kingKongJump, LittleJournalistStationActivity::class.java)

            8 -> {
                //@特别关心
                kingKongModel.diamondEntity.getJsonList<HomeKingKongAtModel>(object :
                    TypeToken<HomeKingKongAtModel>() {})?.apply {
                    startMessageGroupActivity(seriesId = seriesId, classifyIds = classifyId, title = classifyName)
                }
            }
        }
    }
}

/**
 * Converts any object into the type of typeToken by a JSON round trip: the receiver is serialized
 * with toJsonStr and parsed by a new Gson into typeToken.type, e.g. a loosely typed diamondEntity
 * into HomeKingKongLinkModel. A null receiver or empty JSON returns null. Text that Gson cannot
 * parse makes fromJson throw to the caller.
 */
fun <T> Any?.getJsonList(typeToken: TypeToken<T>): T? {
    val jsonStr = this?.toJsonStr()
    return if (!(jsonStr.isNullOrEmpty())) {
        Gson().fromJson(jsonStr, typeToken.type)
    } else {
        null
    }
}

/**
 * Receiver form of transformNumForW, renamed on the JVM so it does not clash with the plain
 * function of the same parameters.
 */
@JvmName("transformNumForWOf")
fun Int?.transformNumForW(): String = transformNumForW(this)

/**
 * Values below 10000 are printed as they are, with null counted as 0. Larger values become
 * ten-thousands with one truncated decimal and a "w" suffix: 123456 gives 12, and 123456 % 10000 /
 * 1000 = 3, so "12.3w". 19999 gives "1.9w" because the digit is cut, not rounded, and 20000 gives
 * "2.0w".
 */
fun transformNumForW(num: Int?): String {
    return if ((num ?: 0) < 10000) {
        (num ?: 0).toString()
    } else {
        (((num ?: 0) / 10000).toString() + "." + ((num ?: 0) % 10000 / 1000).toString() + "w")
    }
}

/**
 * Same rule as transformNumForW but with "万" as the suffix, e.g. 15000 gives "1.5万" and 9999 stays
 * "9999".
 */
fun transformNum(num: Int?): String {
    return if ((num ?: 0) < 10000) {
        (num ?: 0).toString()
    } else {
        (((num ?: 0) / 10000).toString() + "." + ((num ?: 0) % 10000 / 1000).toString() + "万")
    }
}

/**
 * Finds this app's process in runningAppProcesses by matching the package name. Returns true only
 * when its importance equals IMPORTANCE_BACKGROUND; any other importance, or not finding the
 * process, gives false.
 */
fun isRunBackgrand(): Boolean {
    val activityManager =
        BaseApplication.appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    for (app in activityManager.runningAppProcesses) {
        if (app.processName == BaseApplication.appContext.packageName) {
            return app.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND
        }
    }
    return false
}

//跨页面跳转
fun Context.jumpDetail(
    type: Int,
    targetId: String,
    shareTitle: String? = null,
    shareSummary: String? = null
): Boolean {
    // Routes a target by type code: 1–3 to startDetailActivity, 7 to AuditDetailActivity with
    // "id", 88 to a web page with share data, 70 to a personal page, 4 to a topic and 8 to
    // OAApproveDetailActivity with "taskId". Any other code returns false. Codes 1–3 return true
    // even when startDetailActivity declines, e.g. for an empty targetId.
    when (type) {
        //detail
        1, 2, 3 -> {
            startDetailActivity(type = type, detailId = targetId)
        }
        //"简报" id是文章的id
        7 -> {
            val params = arrayOf<Pair<String, Any?>>("id" to targetId)
            val intent = Intent(this, AuditDetailActivity::class.java)
            if (this !is Activity) {
                //如果是非Activity就需要加这句
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtras(params.toBundle()!!)
            startActivity(intent)
        }
        //app h5跳转
        88 -> {
            // For code 88, targetId is the page URL, used both to load the page and as the share
            // URL. shareTitle also serves as the page title, or "" when null, and the share icon
            // is empty.
            startWebActivityWithFlag(
                shareTitle ?: "",
                targetId,
                ShareModel(
                    shareTitle, shareSummary, icon = "", url = targetId
                ),
                true
            )
        }
        //个人主页
        70 -> {
            startPersonalPageActivity(targetId)
        }

        //专题
        4 -> {
            startTopicActivity(targetId)
        }
        //OA
        8 -> {
            val params = arrayOf<Pair<String, Any?>>("taskId" to targetId)
            val intent = Intent(this, OAApproveDetailActivity::class.java)
            if (this !is Activity) {
                //如果是非Activity就需要加这句
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtras(params.toBundle()!!)
            startActivity(intent)
        }
        else -> {
            return false
        }
    }

    return true
}

@JvmName("toBigImgPreviewOf")
fun toBigImgPreview(activity: Activity, position: Int, imageUrlList: List<String>?) = activity.toBigImgPreview(position, imageUrlList)

/**
 * Shows the URLs in PicPreviewActivity; a null or empty list returns at once. Each URL becomes a
 * LocalMedia with only path set, and its mime type is set to GIF when ".gif" appears anywhere in
 * the URL, query included.
 */
fun Activity.toBigImgPreview(position: Int, imageUrlList: List<String>?) {
    if (imageUrlList.isNullOrEmpty()) {
        return
    }
    val selectList: ArrayList<LocalMedia> = ArrayList()
    imageUrlList.forEach {
        val localMedia = LocalMedia()
        localMedia.path = it
        if (it.contains(".gif")) {
            localMedia.mimeType = PictureMimeType.ofGIF()
        }
        selectList.add(localMedia)
    }
    // The start position is clamped into the list: with three images, 5 becomes 2 and -1 becomes
    // 0. The list is non-empty here, so size - 1 is never negative.
    var mPosition = position
    if (mPosition < 0) {
        mPosition = 0
    }
    if (mPosition >= selectList.size) {
        mPosition = selectList.size - 1
    }

    PictureSelector.create(this)
        .themeStyle(R.style.picture_preview_style) // 主题样式设置 具体参考 values/styles
        .isNotPreviewDownload(true) // 预览图片长按是否可以下载
        .imageEngine(GlideSelectorEngine.createGlideEngine()) // 外部传入图片加载引擎，必传项
    // 由自定义的预览页展示图片
    val intent = Intent(this, PicPreviewActivity::class.java)
    // PicPreviewActivity reads the list under "previewSelectList" and the start index under
    // "position". LocalMedia is Parcelable, which putParcelableArrayListExtra requires.
    intent.putParcelableArrayListExtra("previewSelectList", selectList)
    intent.putExtra("position", mPosition)
    startActivity(intent)
}

/**
 * 接收二维码/条码扫描结果
 */
fun Activity.handleScan(
    data: Intent,
    loginActivityResult: ActivityResultLauncher<Intent>? = null,
    callBack: ((type: String, userSign: String) -> Unit)? = null
) {
    // 接收二维码/条码扫描结果
    val hmsScan = data.getParcelableExtra<HmsScan>(ScanUtil.RESULT)
    // Checks run in order. JSON containing "loveSocialSign" is ignored. JSON containing "pclogin"
    // is passed to callBack, and scanLogin runs only if checkLogin passes, with
    // loginActivityResult handed to it. Anything else continues to the URL checks, and text that
    // is not a URL reaches showScanResult. A null scan result does nothing.
    hmsScan?.let {
        try {
            val json = JSONObject(hmsScan.originalValue)
            if (json.has("loveSocialSign")) {
                return
            } else if (json.has("pclogin")) {
                val pclogin = json.optString("pclogin")
                // callBack receives the pclogin value even when the user is not logged in and
                // scanLogin is skipped.
                callBack?.invoke("pclogin", pclogin)
                //扫码登录PC端
                if (checkLogin(activityResult = loginActivityResult)) {
                    scanLogin(pclogin)
                }
                return
            }
        } catch (e: Exception) {
            // Scanned text that is not a JSON object throws here and continues to the URL checks
            // below.
            e.printStackTrace()
        }
        if (hmsScan.originalValue.startsWith("https://static.newsapp.example/sharepage/home/index.html")) {
            // The user id is the "target" query parameter of the share page. getQueryParameter
            // returns null when it is absent, and that null is passed on to startUserPage.
            val uid = Uri.parse(hmsScan.originalValue).getQueryParameter("target")
            startUserPage(uid)
            return
        }
        // Any other http or https address opens in the in-app web page with an empty title.
        if (hmsScan.originalValue.startsWith("http")) {
            startWebActivity("", hmsScan.originalValue)
            return
        }
        showScanResult(hmsScan.originalValue)

    }
}

/**
 * Java-callable static forms of the path helpers. The "Of" JVM names avoid clashing with the
 * extension functions, which compile to the same static signature.
 */
@JvmName("getStringPathsOf")
fun getStringPaths(list: List<LocalMedia>): ArrayList<String> = list.getStringPaths()

@JvmName("getCutPathsOf")
fun getCutPaths(list: List<LocalMedia>): ArrayList<String> = list.getCutPaths()

@JvmName("getGifPathsOf")
fun getGifPaths(list: List<LocalMedia>): ArrayList<String> = list.getGifPaths()

/*
 * Groups stateless helpers on one singleton object: an MD5 hex digest of a string, gallery pickers
 * started from an Activity or a Fragment, conversion of picked media to path strings, and opening
 * the phone dialer. On each call the Activity picker builds its look from two private style
 * builders, getWeChatStyle for the list and preview screens and getWeChatCropStyle for cropping.
 * It passes both into the PictureSelector chain together with the engine from
 * GlideSelectorEngine.createGlideEngine(). Both pickers return their result through forResult
 * under a request code, so the host must match that code. It can then turn the returned LocalMedia
 * list into paths with getStringPaths.
 */
package com.ralnenor.lib_base.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.ralnenor.lib_base.R
import com.ralnenor.lib_base.model.GlideSelectorEngine
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.style.PictureCropParameterStyle
import com.luck.picture.lib.style.PictureParameterStyle
import com.luck.picture.lib.style.PictureSelectorUIStyle
import me.drarebex.uix.common.utils.UView
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object BaseUtils {

    /**
     * 字符串md5加密
     */
    fun md5(text: String): String {
        // Each byte of the 16-byte digest becomes two lowercase hex characters, so a successful
        // result is 32 characters long. If MD5 is not available, the exception is printed and an
        // empty string is returned.
        try {
            //获取md5加密对象
            val instance: MessageDigest = MessageDigest.getInstance("MD5")
            //对字符串加密，返回字节数组
            val digest: ByteArray = instance.digest(text.toByteArray())
            val sb = StringBuffer()
            for (b in digest) {
                //获取低八位有效值
                var i: Int = b.toInt() and 0xff
                //将整数转化为16进制
                var hexString = Integer.toHexString(i)
                // Values below 16 give a single hex digit, for example 10 gives a. It is padded
                // here to 0a so every byte keeps exactly two characters.
                if (hexString.length < 2) {
                    //如果是一位的话，补0
                    hexString = "0$hexString"
                }
                sb.append(hexString)
            }
            return sb.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Opens the gallery for the given mode, which is images by default, and delivers the selection
     * under requestCode. selectionMode is MULTIPLE, but maxSelectNum caps the count (default 1)
     * and video picks are capped at one. Previews, the camera entry, compression and an
     * original-image toggle are all switched on.
     */
    fun Activity.goSelectPics(requestCode: Int, mode: Int = PictureMimeType.ofImage(), maxSelectNum: Int = 1) {
        PictureSelector.create(this)
            .openGallery(mode)
            .imageEngine(GlideSelectorEngine.createGlideEngine())
            .theme(R.style.picture_WeChat_style)
            .setPictureUIStyle(PictureSelectorUIStyle.ofNewStyle())
            .setPictureStyle(getWeChatStyle(this))
            .setPictureCropStyle(getWeChatCropStyle(this))
            .isWeChatStyle(true)//是否是微信风格
            .isWithVideoImage(true)
            .maxSelectNum(maxSelectNum) // 最大选择数量
            .minSelectNum(1)  //最小选择数量
            .maxVideoSelectNum(1)
            .imageSpanCount(4)
            .isOriginalImageControl(true)
            .selectionMode(PictureConfig.MULTIPLE)// 多选
            .isPreviewImage(true)
            .isPreviewVideo(true)
            .isCamera(true)
            .isCompress(true)
            .forResult(requestCode)
    }

    /**
     * Copies each item's realPath into a new list in the same order. An empty receiver gives an
     * empty ArrayList, and the receiver itself is not changed.
     */
    fun List<LocalMedia>.getStringPaths(): ArrayList<String> {
        val result = arrayListOf<String>()
        if (!this.isEmpty()) {
            this.forEach {
                result.add(it.realPath)
            }
        }
        return result
    }

    //全局相册取图
    private fun getWeChatStyle(ctx: Context): PictureParameterStyle {
        // Builds a new PictureParameterStyle on each call and resolves colors through ctx.
        // Numbered check badges are on and the bottom-right completed counter is off.
        val style = PictureParameterStyle()
        style.isChangeStatusBarFontColor = false // 是否改变状态栏字体颜色(黑白切换)
        style.isOpenCompletedNumStyle = false // 是否开启右下角已完成(0/9)风格
        style.isOpenCheckNumStyle = true //是否开启数字对应选择顺序风格
        // 状态栏背景色
        style.pictureStatusBarColor = Color.parseColor("#393a3e")
        // 标题栏背景色
        style.pictureTitleBarBackgroundColor = Color.parseColor("#393a3e")
        // 图片列表背景色
        style.pictureContainerBackgroundColor = ContextCompat.getColor(ctx, R.color.black)
        // 设置微信风格相册标题UI资源文件
        style.pictureTitleUpResId = R.drawable.picture_icon_wechat_up
        style.pictureTitleDownResId = R.drawable.picture_icon_wechat_down
        // 相册文件夹列表选中圆点
        style.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval
        // 相册返回箭头
        style.pictureLeftBackIcon = R.drawable.picture_icon_close
        // 标题栏字体颜色
        style.pictureTitleTextColor = ContextCompat.getColor(ctx, R.color.picture_color_white)
        // 相册右侧取消按钮字体颜色
        style.pictureCancelTextColor = ContextCompat.getColor(ctx, R.color.picture_color_53575e)

        // 相册右侧按钮字体默认、选中后的颜色
        style.pictureRightDefaultTextColor = ContextCompat.getColor(ctx, R.color.picture_color_53575e)
        style.pictureRightSelectedTextColor = ContextCompat.getColor(ctx, R.color.picture_color_white)
        // 相册右侧按钮背景样式
        style.pictureUnCompleteBackgroundStyle = R.drawable.picture_send_button_default_bg
        style.pictureCompleteBackgroundStyle = R.drawable.picture_send_button_bg
        // 相册列表勾选图片样式
        style.pictureAlbumStyle = R.drawable.picture_new_item_select_bg
        // 相册列表勾选图片样式
        style.pictureCheckedStyle = R.drawable.picture_wechat_num_selector
        // 微信样式 标题栏背景样式
        style.pictureWeChatTitleBackgroundStyle = R.drawable.picture_album_bg
        // 微信样式 开个选择模式切换按钮样式
        style.pictureWeChatChooseStyle = R.drawable.picture_wechat_select_cb
        // 微信样式 相册列表左上角返回按钮样式
        style.pictureWeChatLeftBackStyle = R.drawable.picture_icon_back
        // 微信样式 相册列表底部背景色
        style.pictureBottomBgColor = ContextCompat.getColor(ctx, R.color.picture_color_grey)
        // 微信样式 相册列表已选数字圆点背景样式
        style.pictureCheckNumBgStyle = R.drawable.picture_num_oval
        // 相册列表底下预览文字色值(预览按钮可点击时的色值)
        style.picturePreviewTextColor = ContextCompat.getColor(ctx, R.color.picture_color_white)
        // 相册列表底下不可预览文字色值(预览按钮不可点击时的色值)
        style.pictureUnPreviewTextColor = ContextCompat.getColor(ctx, R.color.picture_color_9b)
        // 相册列表底下完成文字色值(完成按钮可点击时的色值)
        style.pictureCompleteTextColor = ContextCompat.getColor(ctx, R.color.picture_color_white)
        // 相册列表底下不可完成文字色值(完成按钮不可点击时的色值)
        style.pictureUnCompleteTextColor = ContextCompat.getColor(ctx, R.color.picture_color_53575e)
        // 预览界面底部背景色
        style.picturePreviewBottomBgColor = ContextCompat.getColor(ctx, R.color.picture_color_half_grey)
        // 外部预览界面删除按钮样式
        style.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete
        // 原图按钮勾选样式
        style.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox
        // 原图文字颜色
        style.pictureOriginalFontColor = ContextCompat.getColor(ctx, R.color.white)
        // 外部预览界面是否显示删除按钮
        style.pictureExternalPreviewGonePreviewDelete = true
        // The nav bar uses the same literal color as the status bar and title bar. Sizes are
        // converted from dp to pixels with UView.dp2px.
        style.pictureNavBarColor = Color.parseColor("#393a3e")
        style.pictureTitleBarHeight = UView.dp2px(48f)
        style.pictureTitleRightArrowLeftPadding = UView.dp2px(3f)
        return style
    }

    //裁剪风格
    private fun getWeChatCropStyle(ctx: Context): PictureCropParameterStyle {
        // The crop style is filled positionally: two app grey colors, the same literal dark color
        // used in getWeChatStyle, white, and a true flag. The PictureCropParameterStyle
        // constructor defines what each slot means.
        return PictureCropParameterStyle(
            ContextCompat.getColor(ctx, R.color.app_color_grey),
            ContextCompat.getColor(ctx, R.color.app_color_grey),
            Color.parseColor("#393a3e"),
            ContextCompat.getColor(ctx, R.color.white),
            true
        )
    }

    /**
     * A fixed variant with no parameters. It picks images only and keeps library defaults for
     * everything not set here, and it returns under request code 188, which the fragment must
     * check when it handles results.
     */
    fun Fragment.goSelectPics() {
        PictureSelector
            .create(this)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideSelectorEngine.createGlideEngine())
            .forResult(188)
    }

    fun callPhone(phone: String?, context: Context) {
        // A null or empty phone returns without starting anything.
        if (TextUtils.isEmpty(phone)) {
            return
        }
        val intent = Intent()
        // ACTION_DIAL opens the dialer with the number from the tel: URI filled in; the user still
        // has to place the call.
        intent.action = Intent.ACTION_DIAL
        intent.data = Uri.parse("tel:$phone")
        context.startActivity(intent)
    }
}

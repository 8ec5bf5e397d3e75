/*
 * Share helpers built on ShareSDK's OnekeyShare. Each call first checks, for the two WeChat
 * platforms, that the client package is installed, then builds a new OnekeyShare for one platform
 * and shows it. showShare also sets a share type per platform and fills in a default title and
 * text. It rewrites the image URL to a 100×100 resize variant for recognised storage hosts, then
 * passes title, text, image, URL and callback. showShareImg only forwards a local image path.
 */
package com.ralnenor.module_main.utils.share

import android.util.Log
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.onekeyshare.OnekeyShare
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import com.ralnenor.lib_base.application.BaseApplication
import com.ralnenor.lib_base.ext.hasPackage
import com.ralnenor.lib_base.utils.toastShort
import com.ralnenor.module_main.config.DEFAULT_LOGO_URL
import com.ralnenor.module_main.utils.upload.isAliyunPath
import com.mob.MobSDK
import java.net.URI

/**
 * 分享函数
 */


/**
 * 按平台分享链接内容
 */
fun showShare(platform: String, shareParams: Platform.ShareParams, callback: PlatformActionListener?) {
    //docs 检查客户端是否安装(目前仅支持微信)
    if (platform == Wechat.NAME || platform == WechatMoments.NAME) {
        // Without the package installed, a toast is shown and the method returns without sharing
        // or calling the callback.
        if (!BaseApplication.mAppContext.hasPackage("com.tencent.mm")) {
            toastShort("尚未安装客户端")
            return
        }
    }
    val share = OnekeyShare()
    share.setDisappearShareToast(true)
    //docs 设置执行分享的平台
    share.setPlatform(platform)


    // Chat shares are sent as web pages and moments shares as images; other platforms keep the
    // caller's shareType.
    if (platform == Wechat.NAME) {
        shareParams.shareType = Platform.SHARE_WEBPAGE
    } else if (platform == WechatMoments.NAME) {
        shareParams.shareType = Platform.SHARE_IMAGE
    }

    // Null or empty title and text fall back to fixed strings.
    val title = if (shareParams.title.isNullOrEmpty()) "请查收" else shareParams.title
    val text = if (shareParams.text.isNullOrEmpty()) "您的好友给您分享了内容" else shareParams.text
    // Branches are tried in order; URLs that already carry a resize or vframe marker are left
    // unchanged.
    val imageUrl
        = if (shareParams.imageUrl.isNullOrEmpty()) DEFAULT_LOGO_URL
        else if ((shareParams.imageUrl.startsWith("https://obs.media-a.example") || shareParams.imageUrl.startsWith("https://obs.media-b.example"))
            && !shareParams.imageUrl.contains("x-image-process=image/resize") && !shareParams.imageUrl.contains(
                "?vframe"
            )
        ) processHuaweiSuffixImage(shareParams.imageUrl)
        //云存储
        else if ((shareParams.imageUrl.startsWith("https://image.media-a.example/") || shareParams.imageUrl.startsWith("https://image.media-b.example/"))
            && !shareParams.imageUrl.contains("x-oss-process=image/resize")) {
        // A URL with no query gets "?x-oss-process=image/resize,m_fill,h_100,w_100" appended; one
        // with "?v=1" gets the same text joined by "&".
        processAliSuffixImage(shareParams.imageUrl)
        } else if (shareParams.imageUrl.isAliyunPath()) {
            // Video snapshot URLs keep their process and only get ",h_100,w_100" appended.
            if (shareParams.imageUrl.endsWith("?x-oss-process=video/snapshot"))
                shareParams.imageUrl + ",h_100,w_100"
            else if (shareParams.imageUrl.contains("x-oss-process=image/resize")) {
                shareParams.imageUrl
            } else {
                processAliSuffixImage(shareParams.imageUrl)
            }

        } else shareParams.imageUrl

    // A null or empty link ends the call here, so nothing is shown and the callback is not called.
    if (shareParams.url.isNullOrEmpty()) return

    val url: String = shareParams.url

    Log.d("ShareLog", "title=$title")
    Log.d("ShareLog", "text=$text")
    Log.d("ShareLog", "imageUrl=$imageUrl")
    Log.d("ShareLog", "url=$url")

    // 设置分享标题
    share.setTitle(title)

    // 设置分享文本
    share.setText(text)
    // 图片的网络路径
    share.setImageUrl(imageUrl)
    // Raw image data is passed alongside the image URL only when the caller supplied it.
    if (shareParams.imageData != null) {
        share.setImageData(shareParams.imageData)
    }
    // 分享链接
    share.setUrl(url)

    // The callback may be null.
    share.setCallback(callback)

    // 启动分享GUI
    share.show(MobSDK.getContext())

}


/**
 * 云存储补足后缀
 */
private fun processAliSuffixImage(url: String) =
    if (URI(url).query.isNullOrEmpty()) url + "?x-oss-process=image/resize,m_fill,h_100,w_100"
    else url + "&x-oss-process=image/resize,m_fill,h_100,w_100"

/**
 * Same query-aware rule as processAliSuffixImage, but with the x-image-process parameter.
 */
private fun processHuaweiSuffixImage(url: String) =
    if (URI(url).query.isNullOrEmpty()) url + "?x-image-process=image/resize,m_fill,h_100,w_100"
    else url + "&x-image-process=image/resize,m_fill,h_100,w_100"


/**
 * 分享本地图片
 */
fun showShareImg(
    platform: String,
    shareParams: Platform.ShareParams,
    callback: PlatformActionListener
) {

    // Same client-installed check as showShare.
    if (platform == Wechat.NAME || platform == WechatMoments.NAME) {
        if (!BaseApplication.mAppContext.hasPackage("com.tencent.mm")) {
            toastShort("尚未安装客户端")
            return
        }
    }

    val share = OnekeyShare()
    share.setDisappearShareToast(true)
    //docs 设置执行分享的平台

    share.setPlatform(platform)

    shareParams.shareType = Platform.SHARE_IMAGE
    // Only the local image path is forwarded; title, text and URL from shareParams are not set
    // here.
    share.setImagePath(shareParams.imagePath)

    share.setCallback(callback)

    // 启动分享GUI
    share.show(MobSDK.getContext())

}

/*
 * Shares a user's profile. shareCard and shareWithSave each return at once when userModel is null.
 * Otherwise each shows a bottom-anchored dialog and gives it a click handler: onShareClick or
 * onShareCardClick. That handler builds Platform.ShareParams from userModel.userInfo and sends the
 * chosen ShareEnum to showShare, the clipboard, the text-size screen, cardShare or saveImg, then
 * calls recordShare. Callers must set userModel first, and shareLink as well for the shareCard
 * path. The ComplaintPopupWindow made at construction restores the activity window's alpha to 1
 * when it is dismissed.
 */
package com.ralnenor.module_main.utils.share

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.activity.ComponentActivity
import cn.sharesdk.framework.Platform
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import com.ralnenor.lib_base.utils.toastShort
import com.ralnenor.lib_common.R
import com.ralnenor.lib_common.view.complaintpopup.ComplaintPopupWindow
import com.ralnenor.module_community.model.UserProfileModel
import com.ralnenor.module_main.activity.SetTextSizeActivity
import com.ralnenor.module_main.activity.sharePersonCard
import me.drarebex.utils.ktx.toast

class PersonShareUtil constructor(
    private val activity: ComponentActivity,
    private var dislikeBgView: View? = null
) {

    /**
     * Must be set before shareCard or shareWithSave is called; while it is null, both return
     * without showing a dialog.
     */
    var userModel: UserProfileModel? = null
    /**
     * Read only by onShareClick, which returns early when this is null or empty and copies it into
     * userInfo.share_h5_url.
     */
    var shareLink: String? = null
    private var disLikePopupWindow: ComplaintPopupWindow

    init {
        disLikePopupWindow = ComplaintPopupWindow(activity)
        // Restores full opacity on dismiss, so any dimming applied to the activity window while
        // the popup shows is undone.
        disLikePopupWindow.setOnDismissListener {
            setDislikeBackAlpha(1f)

        }
        disLikePopupWindow.setCallBack {

        }
    }

    fun shareCard() {
        userModel ?: return
        // onShareClick is passed as the item callback, so every item tapped in this dialog goes
        // through that method.
        val dialog = ShareDialog(
            activity,
            R.style.common_style_dialog,
            ::onShareClick,
            isCardShare = true,
            showFontSize = true
        )
        // toastShort's result is returned as this Unit function's result; the dialog is then never
        // shown.
        if (!dialog.hasShareItems()) {
            return toastShort("无分享项")
        }
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window
        window?.setGravity(Gravity.BOTTOM)
        // Gives the dialog window the activity's WindowManager, with null token and app name.
        window?.setWindowManager(activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager, null, null)
        window?.setWindowAnimations(R.style.common_bottominPopAnimation)
        dialog.show()
    }

    fun shareWithSave(){
        userModel ?: return
        // justShare keeps its default of false here, so the header shows the second label; taps go
        // to onShareCardClick.
        val dialog = ShareCardDialog(activity, R.style.common_style_dialog, ::onShareCardClick)
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowManager(
            activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager,
            null,
            null
        )
        window?.setWindowAnimations(R.style.common_bottominPopAnimation)
        dialog.show()
    }

    private fun onShareClick(type: ShareEnum) {
        // This write happens before the checks below, so userInfo.share_h5_url is overwritten even
        // when shareLink is null or empty.
        userModel?.userInfo?.share_h5_url = shareLink
        val user = userModel?.userInfo ?: return
        if (shareLink.isNullOrEmpty()) return
        val shareParam = Platform.ShareParams()
        shareParam.title = "${user.nickName}的主页，快来关注吧！"
        // Falls back to a fixed sentence when the description is null or empty.
        shareParam.text = if (user.description.isNullOrEmpty()) {"这人很懒，什么都没写哦"} else user.description
        shareParam.imageUrl = user.avatar
        shareParam.url = shareLink

        // Only the two WeChat types have a platform name; WEIBO, QQ and DINGDING look up null and
        // pass an empty string to showShare.
        val platform = mutableMapOf<ShareEnum, String>().apply {
            put(ShareEnum.WECHAT, Wechat.NAME)
            put(ShareEnum.WECHAT_CIRCLE, WechatMoments.NAME)
        }

        when (type) {
            ShareEnum.WECHAT,
            ShareEnum.WECHAT_CIRCLE,
            ShareEnum.WEIBO,
            ShareEnum.QQ,
            ShareEnum.DINGDING -> {
                showShare(platform[type] ?: "", shareParam, null)
            }
            ShareEnum.COPY -> {
                val clipboard =
                    activity.getSystemService(Activity.CLIPBOARD_SERVICE) as ClipboardManager
                // In this handler shareParam.url is shareLink itself, so the copied text is the
                // raw link.
                val clip = ClipData.newPlainText("shareLink", shareParam.url)
                clipboard.setPrimaryClip(clip)
                toast("复制成功")
            }
            ShareEnum.COMPLAINT -> {}
            ShareEnum.FONT_SIZE -> {
                activity.startActivity(Intent(activity, SetTextSizeActivity::class.java))
            }
            ShareEnum.CARD -> {
                cardShare()
            }
            ShareEnum.SAVE -> {
                saveImg()
            }
            else -> {}
        }
        // Runs after the when for every type, including types whose branch did nothing.
        recordShare(type, shareParam)
    }

    /**
     * Unlike onShareClick, this has no shareLink check and reads the link already stored in
     * userInfo.
     */
    private fun onShareCardClick(type: ShareEnum){
        val user = userModel?.userInfo ?: return
        val shareParam = Platform.ShareParams()
        shareParam.title = "${user.nickName}的主页，快来关注吧！"
        shareParam.text = if (user.description.isNullOrEmpty()) {"这人很懒，什么都没写哦"} else user.description
        shareParam.imageUrl = user.avatar
        // Appends the user id as a target query, e.g. share_h5_url "A" and u_id 42 give
        // "A?target=42".
        shareParam.url = "${user.share_h5_url}?target=${user.u_id}"

        val platform = mutableMapOf<ShareEnum, String>().apply {
            put(ShareEnum.WECHAT, Wechat.NAME)
            put(ShareEnum.WECHAT_CIRCLE, WechatMoments.NAME)
        }

        when (type) {
            ShareEnum.WECHAT,
            ShareEnum.WECHAT_CIRCLE,
            ShareEnum.WEIBO,
            ShareEnum.QQ,
            ShareEnum.DINGDING -> {
                showShare(platform[type] ?: "", shareParam, null)
            }
            ShareEnum.COPY -> {
                val clipboard =
                    activity.getSystemService(Activity.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("shareLink", shareParam.url)
                clipboard.setPrimaryClip(clip)
                toast("复制成功")
            }
            ShareEnum.COMPLAINT -> {}
            ShareEnum.FONT_SIZE -> {
                activity.startActivity(Intent(activity, SetTextSizeActivity::class.java))
            }
            ShareEnum.CARD -> {
                cardShare()
            }
            ShareEnum.SAVE -> {
                saveImg()
            }
            else -> {}
        }
        recordShare(type, shareParam)

    }

    private fun saveImg() {
    }

    private fun recordShare(type: ShareEnum, shareParam: Platform.ShareParams) {
        //分享记录
        userModel ?: return
        // Returns before this point when userModel is null.
        when (type) {
            ShareEnum.WECHAT -> {

            }
            ShareEnum.WECHAT_CIRCLE -> {
            }
            ShareEnum.WEIBO -> {
            }
            ShareEnum.QQ -> {
            }
            ShareEnum.DINGDING -> {
            }
            ShareEnum.COPY -> {
            }
            ShareEnum.COMPLAINT -> {
                userModel?.let {
                }
            }
            else -> {}
        }
    }

    private fun cardShare() {
        userModel?.let {
            // Passes the whole UserProfileModel and the activity on to sharePersonCard.
            sharePersonCard(activity, it)
        }
    }

    /**
     * 设置屏幕的透明度
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    private fun setDislikeBackAlpha(bgAlpha: Float) {
        // The attributes are reassigned after the change because editing the returned object alone
        // does not make the window apply the new alpha.
        val lp: WindowManager.LayoutParams = activity.window.attributes
        lp.alpha = bgAlpha
        activity.window.attributes = lp
    }

}

/*
 * These Activity extensions show a bottom share dialog. The manuscript and home-news overloads
 * each fill a ShareParams with title, text, image and link, using fallbacks, then pass it to the
 * general basicShare. The general overload builds a ShareDialog whose callback does one of three
 * things: copies the link, opens the text-size screen, or hands WeChat and similar choices to
 * showShare. After the chosen action it logs by news type and calls onShareClick last.
 * leaderMessageShare wraps the general overload with a listener that records a collection point
 * after a completed share.
 */
package com.ralnenor.module_main.utils.share

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.WindowManager

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.Platform.ShareParams
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments

import com.blankj.utilcode.util.ToastUtils
import com.ralnenor.lib_base.ext.tryGet
import com.ralnenor.lib_base.utils.toastShort
import com.ralnenor.module_main.activity.SetTextSizeActivity
import com.ralnenor.module_main.config.COMMUNITY_ICON_URL
import com.ralnenor.module_main.config.DEFAULT_LOGO_URL
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.ManuscriptModel
import com.ralnenor.module_main.model.getShareUrl
import com.ralnenor.module_main.utils.ChannelUtils
import com.ralnenor.module_main.utils.CollectPointPostModel
import com.ralnenor.module_main.utils.collectionPoint

import me.drarebex.utils.ktx.toast

/*
    不带举报
 */
fun Activity?.basicShare(
    model: ManuscriptModel,
    onShareClick: ((shareEnum: ShareEnum) -> Unit)? = null,
    bizId: String?=null,
    onShareFinishCallback: PlatformActionListener? = null,
) {
    // A null receiver returns at once, so nothing is built or shown.
    this ?: return
    val param = ShareParams();
    with(param) {
        if (model.isPostType()) {
            // 只截断标题或正文，昵称拼出的标题保持完整
            val title = when {
                // Title or content is cut to its first 50 characters. For example, 120-character
                // content with an empty title becomes a title of those first 50 characters.
                model.title?.isNotEmpty() == true -> model.title!!.take(50)
                model.content?.isNotEmpty() == true -> model.content!!.take(50)
                else -> (model.nickname) + "分享了${if (!model.imageList.isNullOrEmpty()) "图片" else "视频"}"
            }
            setTitle(title)
            text = "${model.nickname}发布了一条帖子，邀请你来看"
            // The `let` runs even when the url is null, so both a null and an empty first image
            // fall back to the community icon.
            imageUrl = tryGet(model.imageList, 0)?.url.let { if (it.isNullOrEmpty()) COMMUNITY_ICON_URL else it }
            url = model.shareH5Url
        } else {
            // Non-post manuscripts use the nm* fields. The cover image is the first cover url, or
            // the default logo when there is none.
            setTitle(model.nmTitle)
            if (model.nmCoverUrls != null && model.nmCoverUrls.size > 0) {
                imageUrl = model.nmCoverUrls[0];
            } else {
                imageUrl = DEFAULT_LOGO_URL
            }
            // An abstract counts as blank when it is null or only whitespace once newlines are
            // removed; for example, "\n  \n" becomes empty, so the channel default text is used. A
            // non-blank abstract is passed unchanged.
            text = if (model.nmAbstract?.replace("\n", "")?.trim().isNullOrEmpty()) ChannelUtils.shareDefaultContentStr else model.nmAbstract
            url = model.getShareUrl().toString()
        }
    }


    // The type and id are passed for share logging. canShare and showComplain keep their defaults,
    // so sharing is allowed and the dialog has no complaint entry.
    basicShare(param, model.nmType, model.nmId, onShareClick = onShareClick, onShareFinishCallback = onShareFinishCallback);
}


/*
    对接首页时的新闻分享方法
 */
fun Activity?.basicShare(
    model: HomeNewsBean,
    showComplain: Boolean,
    onShareClick: ((shareEnum: ShareEnum) -> Unit)? = null,
    onShareFinishCallback: PlatformActionListener? = null,
) {
    this ?: return
    val param = ShareParams();
    with(param) {
        setTitle(model.n_title)
        // Image priority is the first share_logo, then the first n_cover_url, then the default
        // logo.
        if (!model.share_logo.isNullOrEmpty()) {
            imageUrl = model.share_logo[0];
        } else {
            if (!model.n_cover_url.isNullOrEmpty()) {
                imageUrl = model.n_cover_url[0]
            } else {
                imageUrl = DEFAULT_LOGO_URL
            }
        }
        text = if (model.n_abstract?.replace("\n", "")?.trim().isNullOrEmpty()) ChannelUtils.shareDefaultContentStr else model.n_abstract
        url = model.share_h5_url.toString()
    }


    // canShare is false only when n_only_me_see is 1. In that case the platform entries show a
    // toast instead of sharing.
    basicShare(param, model.n_type, model.n_id, model.n_only_me_see != 1, showComplain, onShareClick, onShareFinishCallback = onShareFinishCallback);
}

//领导留言分享规则，（只能分享，分享组）
fun Activity?.leaderMessageShare(
    param: ShareParams,
    isShowFontSize: Boolean = false,
    mbi_id: String? = null,
    title: String = "",
    pBizId: String = "",
    bizId: String = "",
    isFromDetail: Boolean = false
) {
    // Only a completed share does anything, and only when isFromDetail is set. Cancel and error
    // are ignored.
    val listener = object : PlatformActionListener {
        override fun onComplete(p0: Platform?, p1: Int, p2: HashMap<String, Any>?) {
            if (isFromDetail) {
                collectionPoint(
                    CollectPointPostModel(
                        "EB1004",
                        "UE0008",
                        mbi_id.toString()
                    )
                )
            }
        }

        override fun onCancel(p0: Platform?, p1: Int) {
        }

        override fun onError(p0: Platform?, p1: Int, p2: Throwable) {
        }
    }
    // No nType is passed, so the dialog callback skips share logging. isShowFontSize also hides
    // the share entries, because isShowShare is its opposite.
    basicShare(
        param,
        onShareClick = {
            it.isShareType()
        },
        isShowFontSize = isShowFontSize,
        onShareFinishCallback = listener
    )
}

/** The plain call form some screens use: share these params from the activity. */
@JvmName("basicShareOf")
fun basicShare(activity: Activity?, shareParams: ShareParams) = activity.basicShare(shareParams)

/*
 * 基础分享实现
 *
 * @param canShare 默认为可分享状态，当从帖子数据进来时，需要根据数据对此变量进行赋值
 */
fun Activity?.basicShare(
    param: ShareParams,
    nType: Int? = null,
    id: String? = null,
    canShare: Boolean = true,
    showComplain: Boolean = false,
    onShareClick: ((shareEnum: ShareEnum) -> Unit)? = null,
    isShowFontSize: Boolean = false,
    onShareFinishCallback: PlatformActionListener? = null
) {
    this ?: return

    // Maps dialog choices to platform names for showShare. Only the two WeChat entries are listed;
    // other choices fall back to the elvis default.
    val shareMap = mapOf(
        ShareEnum.WECHAT to Wechat.NAME,
        ShareEnum.WECHAT_CIRCLE to WechatMoments.NAME,
    );



    // This mutates the caller's params, so raw-param callers such as leaderMessageShare also get
    // an image.
    if (param.imageUrl.isNullOrEmpty()) {
        param.setImageUrl(DEFAULT_LOGO_URL)
    }
    val dialog = ShareDialog(
        context = this,
        themeResId = com.ralnenor.lib_common.R.style.common_style_dialog,
        mInterface = { shareEnum ->
            when (shareEnum) {
                // Copy puts param.url on the clipboard under the label "shareLink" and then
                // toasts.
                ShareEnum.COPY -> {
                    val cmbManager =
                        getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager;
                    cmbManager.setPrimaryClip(
                        ClipData.newPlainText(
                            "shareLink",
                            param.url
                        )
                    )
                    toast("复制成功");
                }
                ShareEnum.FONT_SIZE -> {
                    startActivity(Intent(this, SetTextSizeActivity::class.java))
                }
                ShareEnum.WECHAT,
                ShareEnum.WECHAT_CIRCLE,
                ShareEnum.WEIBO,
                ShareEnum.QQ,
                ShareEnum.DINGDING -> {
                    // canShare decides whether a platform choice shares or only shows a toast.
                    if(canShare)showShare(shareMap[shareEnum] ?: "", param, onShareFinishCallback);
                    else ToastUtils.showShort("此稿件仅自己可见，不可分享");
                }
                else -> {
                }
            }
            if (!nType?.getShareNewsTypeText().isNullOrEmpty()) {
                if (nType?.getShareNewsTypeText() != "-") logShare(
                    shareEnum,
                    nType?.getShareNewsTypeText(),
                    id
                )
            }
            onShareClick?.invoke(shareEnum)
        },
        isComplaint = showComplain,
        showFontSize = isShowFontSize,
        isShowShare = !isShowFontSize
    )

    // When the dialog reports no share items, a toast is shown and the dialog is never displayed.
    if (!dialog.hasShareItems()) {
        toastShort("该稿件不可分享")
        return
    }
    dialog.setCanceledOnTouchOutside(true)
    val window = dialog.window
    window?.setGravity(Gravity.BOTTOM)
    // The window manager comes from this activity, with a null app token and a null app name.
    window?.setWindowManager(
        getSystemService(Context.WINDOW_SERVICE) as WindowManager,
        null,
        null
    )
    window?.setWindowAnimations(com.ralnenor.lib_common.R.style.common_bottominPopAnimation)
    // The dialog opens at the bottom and closes on an outside touch.
    dialog.show()
}

/*
 * Shows the bottom share sheet for a news item and carries out whichever action the user picks.
 * share() reads flags from the current newsModel and builds a ShareDialog whose clicks come back
 * to onShareClick. onShareClick dispatches each ShareEnum to copying, third-party sharing, font
 * size, dislike, complaint, reward, delete, edit or visibility handling. Network actions run on
 * Dispatchers.IO in the activity's lifecycleScope and switch to Main for toasts and for writing
 * results back into newsModel. newsModel must be set before use, because both entry points return
 * on null; clicks that are not dropped early end in logShare.
 */
package com.ralnenor.module_main.utils.share

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import com.blankj.utilcode.util.ToastUtils
import com.ralnenor.lib_base.ext.toBundle
import com.ralnenor.lib_base.ext.tryToInt
import com.ralnenor.lib_base.utils.toastShort
import com.ralnenor.lib_common.R
import com.ralnenor.lib_common.view.complaintpopup.ComplaintPopupWindow
import com.ralnenor.module_community.activity.ReportNewActivity
import com.ralnenor.module_main.activity.ArticleDetailActivity
import com.ralnenor.module_main.activity.PublishActivityNew
import com.ralnenor.module_main.activity.SetTextSizeActivity
import com.ralnenor.module_main.activity.VideoPublishActivity
import com.ralnenor.module_main.activity.startRewardActivity
import com.ralnenor.module_main.config.DEFAULT_LOGO_URL
import com.ralnenor.module_main.manager.checkIDIdentify
import com.ralnenor.module_main.manager.checkLogin
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.N_TYPE_ARTICLE
import com.ralnenor.module_main.model.N_TYPE_VIDEO
import com.ralnenor.module_main.model.toArticleBean
import com.ralnenor.module_main.net.apiService
import com.ralnenor.module_main.net.myApiService
import com.ralnenor.module_main.utils.ChannelUtils
import com.ralnenor.module_main.utils.CollectPointPostModel
import com.ralnenor.module_main.utils.collectionPoint
import com.ralnenor.module_main.utils.getNewsPointCode
import com.ralnenor.module_main.utils.showConfirmDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drarebex.utils.ktx.toast
import com.ralnenor.module_main.utils.shareClickLog

// ====================== 主类 ======================
class NewsShareUtil(
    private val activity: ComponentActivity,
    private val dislikeBgView: View? = null,
    var isMine: Boolean = false,
    private val showFontSize: Boolean = false,
    var isAllowShare: Boolean = true,
    private val showComplaint: Boolean = true,
) {
    /**
     * Setting a model also pushes its dis_like_category into the dislike popup. A null model, or
     * one without categories, leaves the popup's previous list in place.
     */
    var newsModel: HomeNewsBean? = null
        set(value) {
            field = value
            value?.let { it ->
                it.dis_like_category?.let {
                    disLikePopupWindow.setListData(it)
                }
            }
        }


    // 打赏授权
    var rewardAuth: Boolean = false
    /**
     * Created once per instance and reused for every dislike; the newsModel setter keeps its list
     * current.
     */
    private val disLikePopupWindow = ComplaintPopupWindow(activity)


    init {
        // Restores full opacity after the 0.3 dim that the DISLIKE branch applies when it shows
        // the popup.
        disLikePopupWindow.setOnDismissListener {
            setDislikeBackAlpha(1f)
        }
        // The popup returns the chosen content. The request uses the model that is current when
        // the callback fires, with n_id defaulting to "" and n_type to 0 when absent.
        disLikePopupWindow.setCallBack { content ->
            newsModel?.let { it ->
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    val result = myApiService().postDislikeAction(
                        mutableMapOf(
                            "n_id" to (it.n_id ?: ""),
                            "n_type" to (it.n_type ?: 0),
                            "to_u_id" to it.u_id,
                            "content" to content,
                        )
                    )
                    // Toasts are shown on the main thread, so the result is handled after
                    // switching back from IO.
                    withContext(Dispatchers.Main) {
                        if (result.isResultSuccess()) {
                            ToastUtils.showShort("谢谢您的反馈")
                        } else {
                            ToastUtils.showShort(result.msg)
                        }
                    }
                }
            }
        }
    }

    fun share() {
        val model = newsModel ?: return

        val onlyMeSee = model.n_only_me_see == 1
        val showNoLike = model.show_no_like == 1
        val isReward = model.isReward
        val isVideo = model.n_type == N_TYPE_VIDEO
        // Editing is offered only for the owner's non-video items; for example, isMine with
        // N_TYPE_ARTICLE gives true, and any N_TYPE_VIDEO item gives false.
        val canEdit = isMine && model.n_type != N_TYPE_VIDEO

        // The flags are positional, so their order must match ShareDialog's constructor; each item
        // click is routed back through onShareClick.
        val shareDialog = ShareDialog(
            activity,
            R.style.common_style_dialog,
            { onShareClick(it) },
            isMine,
            onlyMeSee,
            showNoLike,
            showFontSize,
            false,
            isReward,
            rewardAuth,
            isVideo,
            false,
            false,
            showComplaint,
            canEdit,
            isAllowShare
        )

        // When the built dialog has no share items, the user only gets a toast ("this piece can't
        // be shared") and no sheet is shown.
        if (!shareDialog.hasShareItems()) {
            toastShort("该稿件不可分享")
            return
        }

        // Gravity, window manager and animation style are set on the dialog's window before
        // show(), so they apply when it first appears.
        shareDialog.setCanceledOnTouchOutside(true)
        val dialogWindow = shareDialog.window
        dialogWindow?.setGravity(Gravity.BOTTOM)
        dialogWindow?.setWindowManager(activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager, null, null)
        dialogWindow?.setWindowAnimations(R.style.common_bottominPopAnimation)
        shareDialog.show()
    }

    /**
     * Builds one set of ShareParams from the model for every choice, runs the branch for that
     * choice, then logs the click with the item's type label and id.
     */
    private fun onShareClick(shareEnum: ShareEnum) {
        val model = newsModel ?: return
        var shareNewsType: String? = null
        // Copying and third-party sharing are dropped when there is no share_h5_url, and nothing
        // is logged.
        if (model.share_h5_url.isNullOrEmpty() &&
            (shareEnum.isShareType || shareEnum == ShareEnum.COPY)
        ) return

        val sp = Platform.ShareParams()
        sp.title = model.n_title
        sp.extInfo = model.n_id
        // Uses the first cover URL when the list is non-empty, otherwise DEFAULT_LOGO_URL.
        sp.imageUrl = if (!model.n_cover_url.isNullOrEmpty()) {
            model.n_cover_url?.get(0)
        } else {
            DEFAULT_LOGO_URL
        }
        // A null or empty abstract falls back to the channel's default share text.
        sp.text = if (model.n_abstract.isNullOrEmpty()) {
            ChannelUtils.getShareDefaultContentStr()
        } else {
            model.n_abstract
        }
        // By this point every share type and COPY has a non-empty share_h5_url, because of the
        // early return above; the other choices do not use this value.
        sp.url = model.share_h5_url.toString()

        // Only the two WeChat entries have platform names here. WEIBO, QQ and DINGDING find no
        // entry, so "" is passed to showShare.
        val nameMap = mapOf(
            ShareEnum.WECHAT to Wechat.NAME,
            ShareEnum.WECHAT_CIRCLE to WechatMoments.NAME
        )

        when (shareEnum) {
            ShareEnum.COPY -> {
                val cmb = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clipData = ClipData.newPlainText("shareLink", sp.url)
                cmb.setPrimaryClip(clipData)
                toast("复制成功")
            }

            // 调整字体
            ShareEnum.FONT_SIZE -> {
                activity.startActivity(Intent(activity, SetTextSizeActivity::class.java))
            }
            // 微信/朋友圈/微博/QQ/钉钉
            ShareEnum.WECHAT, ShareEnum.WECHAT_CIRCLE, ShareEnum.WEIBO, ShareEnum.QQ, ShareEnum.DINGDING -> {
                // Items marked only-me-see are blocked from third-party sharing with a toast, but
                // the click is still logged after the when.
                if (model.n_only_me_see == 1) {
                    ToastUtils.showShort("此稿件仅自己可见，不可分享")
                } else {
                    showShare(nameMap[shareEnum] ?: "", sp, object : PlatformActionListener {
                        override fun onComplete(platform: Platform, i: Int, res: HashMap<String, Any>) {
                            // After a completed share, a collection point is posted with the
                            // item's point code, the fixed code "UE0008" and the item id. If
                            // newsModel has become null, toString() turns both the code and the id
                            // into the text "null".
                            val pointCode = newsModel?.let { news ->
                                getNewsPointCode(news)
                            }
                            val collectPointPostModel =
                                CollectPointPostModel(pointCode.toString(), "UE0008", newsModel?.n_id.toString())
                            collectionPoint(collectPointPostModel)
                        }

                        override fun onError(platform: Platform, i: Int, throwable: Throwable) {
                            Log.e("share onError", "$throwable")
                        }

                        override fun onCancel(platform: Platform, i: Int) {}
                    })
                }
            }

            ShareEnum.DISLIKE -> {
                // Returning here when the user is not logged in also skips the logShare call at
                // the end.
                if (!activity.checkLogin()) return
                dislikeBgView?.let {
                    disLikePopupWindow.show(it)
                    // The window is dimmed only when the popup is shown, so its dismiss listener
                    // restores it.
                    setDislikeBackAlpha(0.3f)
                }
            }

            ShareEnum.COMPLAINT -> {
                complaint()
            }

            ShareEnum.REWARD -> {
                reward()
            }

            ShareEnum.REWARD_SWITCH -> {
                switchReward()
            }

            ShareEnum.DELETE -> {
                delete()
            }

            ShareEnum.EDIT -> {
                editMessage()
            }

            ShareEnum.ONLY_MINE -> {
                setOnlyMineStatus()
            }

            else -> {

            }
        }
        // The type label is read from newsModel after the action has run; for example, n_type 2
        // gives "视频" (video).
        shareNewsType = newsModel?.n_type?.let { getShareNewsTypeText(it) }
        logShare(shareEnum, shareNewsType, newsModel?.n_id)
    }

    // 打赏开关
    private fun switchReward() {
        // Toggles the reward state: a rewarded item sends 0 with the "close" toast text, and any
        // other item sends 1 with the "open" text. n_reward and onRewardSwitch are updated only
        // after the server reports success.
        val toReward: Int = if (newsModel?.isReward == true) 0 else 1
        val toastString = if (newsModel?.isReward == true) "关闭赞赏" else "开启赞赏"
        activity.lifecycleScope.launch(Dispatchers.IO) {
            val result = apiService().setReward(tryToInt(newsModel?.n_id), toReward)
            withContext(Dispatchers.Main) {
                if (result.isResultSuccess()) {
                    toastShort("${toastString}成功")
                    newsModel?.n_reward = toReward.toString()
                    onRewardSwitch(toReward == 1)
                } else {
                    toastShort("${toastString}失败")
                }
            }
        }
    }

    private fun reward() {
        startRewardActivity(activity, newsModel?.n_id)
    }

    private fun editMessage() {
        // Nothing opens unless checkIDIdentify passes. Articles and videos then open their publish
        // screens, and any other type opens the picture detail screen.
        if (!checkIDIdentify(activity)) return
        newsModel?.let { article ->
            when (article.n_type) {
                N_TYPE_ARTICLE -> PublishActivityNew.goPublishArticle(activity, article.toArticleBean())
                N_TYPE_VIDEO -> VideoPublishActivity.goArtDetailWithVideo(activity, article.toArticleBean())
                else -> {
                    ArticleDetailActivity.goArtDetailWithPics(activity, article.toArticleBean())
                }
            }
        }
    }

    // 仅自己可见
    private fun setOnlyMineStatus() {
        newsModel?.let { model ->
            activity.lifecycleScope.launch(Dispatchers.IO) {
                // A value of 1 becomes 0 and any other value becomes 1. The new value is written
                // into newsModel only after the server reports success, so a failed request leaves
                // the local state unchanged.
                val onlyMeSee = if (model.n_only_me_see == 1) 0 else 1
                val result = myApiService().postUpdateNewsStatus(
                    mutableMapOf(
                        "id" to (model.n_id ?: ""),
                        "only_me_see" to onlyMeSee
                    )
                )
                withContext(Dispatchers.Main) {
                    if (result.isResultSuccess()) {
                        ToastUtils.showShort("设置成功")
                        newsModel?.n_only_me_see = onlyMeSee
                    } else {
                        ToastUtils.showShort(result.msg)
                    }
                }
            }
        }
    }

    // 删除
    private fun delete() {
        // The request is sent only from the confirm dialog's callback, and only when both a model
        // and its n_id exist. On success the hosting activity is finished.
        showConfirmDialog(activity, "内容删除后将无法恢复,请慎重考虑?", {
            newsModel?.let { newsModel ->
                newsModel.n_id?.let { id ->
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        // global_id is read from the outer property at request time and sent as ""
                        // when absent.
                        val result = apiService().delNews(mutableMapOf("nmId" to id, "globalId" to (this@NewsShareUtil.newsModel?.global_id ?: ""))
                        )
                        withContext(Dispatchers.Main) {
                            if (result.isResultSuccess()) {
                                ToastUtils.showShort("删除成功")
                                activity.finish()
                            } else {
                                ToastUtils.showShort(result.msg)
                            }
                        }
                    }
                }
            }
        })
    }

    // 举报
    private fun complaint() {
        if (!activity.checkLogin()) return
        newsModel?.let {
            val context: Context = activity
            val intent = Intent(context, ReportNewActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // The report screen receives the item id as the "id" extra; the result of toBundle is
            // force-unwrapped.
            intent.putExtras(arrayOf<Pair<String, Any?>>("id" to it.n_id).toBundle()!!)
            context.startActivity(intent)
        }

    }

    // 设置 点踩背景透明
    private fun setDislikeBackAlpha(alpha: Float) {
        // The alpha applies to the whole activity window. Writing the attributes back is what
        // makes the new value take effect.
        val lp = activity.window.attributes
        lp.alpha = alpha
        activity.window.attributes = lp
    }

    // 打赏开关回调
    var onRewardSwitch: (Boolean) -> Unit = {}


}

/**
 * Maps the chosen action to a log label. DISLIKE, REWARD, REWARD_SWITCH, DELETE and any other
 * unlisted choice log "-", and a null id or type is also logged as "-".
 */
fun logShare(type: ShareEnum,nType:String?,itemId:String?){
    shareClickLog(
        when(type){
            ShareEnum.WECHAT->{ "微信分享" }
            ShareEnum.WECHAT_CIRCLE ->{ "朋友圈分享" }
            ShareEnum.WEIBO ->{ "微博分享" }
            ShareEnum.QQ ->{ "QQ分享" }
            ShareEnum.DINGDING ->{ "钉钉分享" }
            ShareEnum.COPY ->{ "复制链接" }
            ShareEnum.COMPLAINT ->{ "举报" }
            ShareEnum.FONT_SIZE ->{ "调整字号" }
            ShareEnum.EDIT ->{ "修改" }
            ShareEnum.ONLY_MINE ->{ "仅我可见" }
            else->{ "-" }
        },
        itemId?:"-",
        nType?:"-"
    )
}

/**
 * The JVM name is needed because this function and the Int extension below would otherwise compile
 * to the same static method signature in this file's class.
 */
@JvmName("getShareNewsTypeTextOf")
fun getShareNewsTypeText(type: Int): String = type.getShareNewsTypeText()

/**
 * Codes 1, 2 and 3 map to the article, video and gallery labels; any other value gives "-".
 */
fun Int.getShareNewsTypeText():String{
    return when(this){
        1->{ "文章" }
        2->{ "视频" }
        3->{ "图集" }
        else -> { "-" }
    }
}

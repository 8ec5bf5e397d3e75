/*
 * Builds and shows the community share sheets for posts, topics and circles, and carries out
 * whatever action the user picks in them. Each show method reads the current shareModel and stamps
 * its n_type: 0 for a post, 3 for a topic, 2 for a circle. It then hands the dialog a callback
 * into onShareClick. That callback either shares through ShareSDK and reports the share count,
 * copies the link, or runs a moderation action such as delete, edit, top, refine, complain or
 * dislike. Moderation results go back to the screen through statusCall, so shareModel must be set
 * before a sheet is shown, and postModel before topping, refining or deleting.
 */
package com.ralnenor.module_community.util

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.core.app.ComponentActivity
import androidx.lifecycle.lifecycleScope
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import com.blankj.utilcode.util.ToastUtils
import com.ralnenor.lib_base.ext.toBundle
import com.ralnenor.lib_base.utils.getColorIsGray
import com.ralnenor.lib_common.R
import com.ralnenor.lib_common.view.complaintpopup.ComplaintPopupWindow
import com.ralnenor.module_community.Constant
import com.ralnenor.module_community.Constant.CommonParamType
import com.ralnenor.module_community.activity.ReportNewActivity
import com.ralnenor.module_community.model.BaseShareModel
import com.ralnenor.module_community.model.CircleUserInfoModel
import com.ralnenor.module_community.model.CommunityPostModel
import com.ralnenor.module_community.net.entiy.UpShareEntity
import com.ralnenor.module_main.activity.SetTextSizeActivity
import com.ralnenor.module_main.config.DEFAULT_COMMUNITY_GRAY_LOGO_URL
import com.ralnenor.module_main.config.DEFAULT_COMMUNITY_LOGO_URL
import com.ralnenor.module_main.manager.checkLogin
import com.ralnenor.module_main.net.communityApiService
import com.ralnenor.module_main.net.myApiService
import com.ralnenor.module_main.utils.CollectPointPostModel
import com.ralnenor.module_main.utils.collectionPoint
import com.ralnenor.module_main.utils.showConfirmDialog
import com.ralnenor.module_main.utils.share.ShareEnum
import com.ralnenor.module_main.utils.share.showShare
import com.ralnenor.module_main.widget.editor.RichUtils
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drarebex.utils.ktx.toast
import com.ralnenor.module_community.model.CommunityType
import com.ralnenor.module_main.config.COMMUNITY_ICON_URL
import com.ralnenor.module_main.manager.userInfo

/**
 * @description: 处理各种分享，把分享相关都写在这个类里
 */
class CommunityShareUtil(
    private val activity: ComponentActivity,
    private var dislikeBgView: View? = null,
    private var isMine: Boolean = false,
    //是否展示字体大小item
    private val showFontSize: Boolean = false,
    private var isManager: Boolean = false,
) {

    /**
     * The owning screen implements these. delete, good and top are called on the main thread only
     * after the matching server call succeeds; modify is forwarded straight away.
     */
    interface ShareStatusCall {
        fun delete()
        fun modify()
        fun good(isGood: Boolean)
        fun top(isTop: Boolean)
    }

    /**
     * The dismiss listener restores the window alpha that the DISLIKE action lowers to 0.3. The
     * callback posts the chosen reason for whichever shareModel is current when the user submits,
     * not the one current when the popup was built.
     */
    private val disLikePopupWindow = ComplaintPopupWindow(activity).apply {
        setOnDismissListener {
            setDislikeBackAlpha(1f)
        }
        setCallBack { content ->
            shareModel?.let {
                // The request runs on IO and n_id falls back to an empty string when absent; the
                // toast is shown after switching back to Main.
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    val result = myApiService().postDislikeAction(
                        mutableMapOf(
                            "n_id" to (it.n_id ?: ""),
                            "n_type" to it.n_type,
                            "to_u_id" to it.u_id,
                            "content" to content
                        )
                    )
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
    var statusCall: ShareStatusCall? = null
        @JvmName("assignStatusCall") set

    /** The same as assigning statusCall (the screens call it in this form). */
    fun setStatusCall(call: ShareStatusCall?) {
        statusCall = call
    }

    private var circleUserInfoModel: CircleUserInfoModel? = null
    /**
     * share() sets this from its basePinNodeModel. Topping, refining and deleting read postId from
     * it through !!, so they throw if it is still null.
     */
    var postModel: CommunityPostModel? = null
    var shareModel: BaseShareModel? = null
        /**
         * Each assignment also passes the model's dis_like_category list to the dislike popup. A
         * null model or a null list leaves the popup's previous list in place. The setter is
         * renamed on the JVM for the same reason as statusCall's.
         */
        @JvmName("assignShareModel") set(value) {
            field = value
            field?.dis_like_category?.also {
                disLikePopupWindow.setListData(it)
            }
        }

    /** The same as assigning shareModel (the screens call it in this form). */
    fun setShareModel(model: BaseShareModel?) {
        shareModel = model
    }

    fun share(
        buttonEventID: String? = null,
        isDetailShare: Boolean = false,
        basePinNodeModel: CommunityPostModel? = null,
        islightMode: Boolean = false,
    ) {
        val model = shareModel ?: return
        // Forces the post type so that upShare reports to sharePost and the point collection in
        // onComplete can fire.
        model.n_type = 0
        basePinNodeModel?.run {
            this@CommunityShareUtil.postModel = basePinNodeModel
            // this.isManager here is the post's own flag, so a passed post overrides the
            // constructor's isManager for this sheet and for later ones.
            this@CommunityShareUtil.isManager = this.isManager
        }
        // Edit and delete are allowed only inside a window after publishing. For example, with
        // timeParam "600" the window is 600 × 1000 = 600000 ms, so a post published at T ms
        // qualifies while the current time is below T + 600000 and T is above 600000.
        val isMineCanModifyAndDelete =
            if (isMine && basePinNodeModel != null) {
                val commonParamString =
                    Constant.getCommonParamString(CommonParamType.TOPIC_ALLOWED_MODIFICATION_TIME)
                val regex = Regex("^[1-9]\\d*|0$")
                //如果服务器返回的时间不是数字，就按默认值计算时间
                val timeParam =
                    if (regex.matches(commonParamString)) commonParamString else CommonParamType.TOPIC_ALLOWED_MODIFICATION_TIME.detailValue
                (basePinNodeModel.publicTimeLong > timeParam.toLong() * 1000
                        && System.currentTimeMillis() < basePinNodeModel.publicTimeLong + timeParam.toLong() * 1000)
            } else {
                false
            }
        // The click lambda captures model and reads its n_type when an item is clicked, not when
        // the dialog is built.
        val dialog = CommunityShareDialog(
            this.activity,
            R.style.common_style_dialog,
            {
                onShareClick(it, model.n_type, islightMode)
            },
            showFontSize,isMine,isDetailShare,isManager,isMineCanModifyAndDelete,isGray=islightMode
        )
        dialog.postModel = basePinNodeModel
        dialog.initView()
        dialog.setCanceledOnTouchOutside(true)
        // These three steps anchor the sheet at the bottom, bind it to the activity's
        // WindowManager and apply the slide-in animation. Each step is skipped when the dialog has
        // no window.
        val window = dialog.window
        if (window != null) {
            window.setGravity(Gravity.BOTTOM)
        }
        if (window != null) {
            val windowManager =
                this.activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            window.setWindowManager(windowManager, null, null)
        }
        if (window != null) {
            window.setWindowAnimations(R.style.common_bottominPopAnimation)
        }
        dialog.show()
    }

    fun shareTopicDetail(logEventId: String? = null, justShare: Boolean = false) {
        val model = shareModel ?: return
        model.n_type = 3
        // Same bottom-sheet setup as share(), but with the topic dialog. No post is attached, so
        // no edit or delete window is checked.
        val dialog = TopicDetailShareDialog(
            this.activity,
            R.style.common_style_dialog,
            {
                onShareClick(it, model.n_type)
            }
        )
        dialog.initView()
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window
        if (window != null) {
            window.setGravity(Gravity.BOTTOM)
        }
        if (window != null) {
            val windowManager =
                this.activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            window.setWindowManager(windowManager, null, null)
        }
        if (window != null) {
            window.setWindowAnimations(R.style.common_bottominPopAnimation)
        }
        dialog.show()
    }

    fun shareCircleDetail(logEventId: String? = null, justShare: Boolean = false) {
        val model = shareModel ?: return
        // Uses the same TopicDetailShareDialog as shareTopicDetail. The only difference is n_type
        // 2, which routes the share count to shareCircle instead of shareSubject.
        model.n_type = 2
        val dialog = TopicDetailShareDialog(
            this.activity,
            R.style.common_style_dialog,
            {
                onShareClick(it, model.n_type)
            }
        )
        dialog.initView()
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window
        if (window != null) {
            window.setGravity(Gravity.BOTTOM)
        }
        if (window != null) {
            val windowManager =
                this.activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            window.setWindowManager(windowManager, null, null)
        }
        if (window != null) {
            window.setWindowAnimations(R.style.common_bottominPopAnimation)
        }
        dialog.show()
    }

    /**
     * n_type is the value captured from the model when the sheet was shown. isGray only changes
     * which fallback cover image is used.
     */
    private fun onShareClick(shareEnum: ShareEnum, n_type: Int, isGray: Boolean = false) {
        val baseShare = shareModel ?: return
        val shareParams = (Platform.ShareParams()).apply {
            title = baseShare.n_title
            extInfo=baseShare.n_id
            // The cover is the model's cover URL if there is one. Otherwise it is the gray logo
            // when the app is in gray mode or the caller asked for light mode, and the normal logo
            // in every other case.
            if (!baseShare.n_cover_url.isNullOrEmpty()) {
                imageUrl = baseShare.n_cover_url
            } else if (getColorIsGray() || isGray) {
                imageUrl = DEFAULT_COMMUNITY_GRAY_LOGO_URL
            } else {
                imageUrl = DEFAULT_COMMUNITY_LOGO_URL
            }
            // With no abstract, the text is the first 50 characters returned by
            // RichUtils.returnOnlyText for the content, plus a trailing space. For example, a
            // 120-character result gives 50 characters and a space.
            text = if (baseShare.n_abstract.isNullOrEmpty()) {
                RichUtils.returnOnlyText(baseShare.n_content).take(50) + " "
            } else {
                baseShare.n_abstract
            }
            url = baseShare.share_h5_url
        }

        // Only the two WeChat channels have platform names here; WEIBO, QQ and DINGDING get an
        // empty string passed to showShare.
        val shareChannelMap = mapOf(
            ShareEnum.WECHAT to Wechat.NAME,
            ShareEnum.WECHAT_CIRCLE to WechatMoments.NAME,
        )

        when (shareEnum) {
            ShareEnum.WECHAT, ShareEnum.WECHAT_CIRCLE, ShareEnum.WEIBO, ShareEnum.QQ, ShareEnum.DINGDING -> {
                val upShareModel = UpShareEntity().apply {
                    // Requires shareModel.n_id to be non-null, because !! throws otherwise. This
                    // happens before the visibility check below.
                    itemId = shareModel?.n_id!!
                    // The report type runs from 1 to 5 in channel order: WeChat, Moments, Weibo,
                    // QQ, DingDing.
                    when (shareEnum) {
                        ShareEnum.WECHAT -> type = 1
                        ShareEnum.WECHAT_CIRCLE -> type = 2
                        ShareEnum.WEIBO -> type = 3
                        ShareEnum.QQ -> type = 4
                        ShareEnum.DINGDING -> type = 5
                        else -> {}
                    }
                }
                // Posts that only their author can see are refused with a toast and are neither
                // reported nor shared.
                if (  baseShare.n_only_me_see==1){
                    ToastUtils.showShort("此稿件仅自己可见，不可分享")
                }else{
                    // The count is reported before the share starts, so it is sent even if the
                    // user later cancels or the share fails.
                    upShare(baseShare.n_type, upShareModel)
                    showShare(
                        shareChannelMap[shareEnum] ?: "",
                        shareParams,
                        object : PlatformActionListener {
                            override fun onComplete(
                                p0: Platform?,
                                p1: Int,
                                p2: HashMap<String, Any?>?
                            ) {
                                // Point collection runs only for posts (n_type 0) whose postModel
                                // has publishStatus "1". postId.toString() turns a null id into
                                // the text null.
                                if (n_type == 0) {
                                    if (postModel?.publishStatus =="1") {
                                        val collectPointPostModel =
                                            CollectPointPostModel(
                                                "EB1006",
                                                "UE0008",
                                                postModel?.postId.toString()
                                            )
                                        collectionPoint(collectPointPostModel)
                                    }
                                }
                            }

                            override fun onError(p0: Platform?, p1: Int, p2: Throwable?) {
                            }

                            override fun onCancel(p0: Platform?, p1: Int) {}
                        }
                    )
                }

            }
            ShareEnum.COPY -> {
                val cm: ClipboardManager =
                    activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Copies the share_h5_url that was placed in shareParams above.
                val mClipData = ClipData.newPlainText("shareLink", shareParams.url)
                cm.setPrimaryClip(mClipData)
                "复制成功".toast()
            }
            ShareEnum.DELETE -> {
                delete()
            }
            ShareEnum.COMPLAINT -> {
                complaint()
            }
            ShareEnum.EDIT -> {
                modify()
            }
            ShareEnum.TOPPING -> {
                // Chooses the action from the post's current flag; !! throws if postModel is null.
                // The flag is not changed here, and the screen learns the new state through
                // statusCall.top.
                if (postModel?.isTop!!) {
                    cancelTopPost()
                } else {
                    topPost()
                }
            }

            ShareEnum.REFINING -> {
                // Same toggle pattern as topping, using isGood; the screen is told through
                // statusCall.good.
                if (postModel?.isGood!!) {
                    cancelGoodPost()
                } else {
                    addGoodPost()
                }
            }
            ShareEnum.DISLIKE -> {
                // The window is dimmed only after login succeeds and only when the popup shows
                // (dislikeBgView is set), so its dismiss listener restores it.
                if (!checkLogin(activity)) {
                    // Without a login, checkLogin decides what happens next, and the window stays
                    // undimmed.
                    return
                }
                dislikeBgView?.let {
                    disLikePopupWindow.show(it)
                    setDislikeBackAlpha(0.3f)
                }
            }
            ShareEnum.FONT_SIZE -> {
                activity.startActivity(Intent(activity, SetTextSizeActivity::class.java))
            }
            else -> {}
        }
    }

    //上报分享数
    private fun upShare(type: Int, upShareModel: UpShareEntity) {
        // A fire-and-forget report on IO, tied to the activity's lifecycle. type picks the
        // endpoint (0 post, 1 user, 2 circle, 3 subject), any other value sends nothing, and the
        // result is not checked.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            when (type) {
                0 -> {
                    communityApiService().sharePost(upShareModel.itemId, upShareModel)
                }
                1 -> {
                    communityApiService().shareUser(upShareModel.itemId, upShareModel)
                }
                2 -> {
                    communityApiService().shareCircle(upShareModel.itemId, upShareModel)
                }
                3 -> {
                    communityApiService().shareSubject(upShareModel.itemId, upShareModel)
                }
                else -> {}
            }
            withContext(Dispatchers.Main) {
            }
        }
    }

    /**
     * Requires login, then opens the report screen with the model's n_id and n_type as the id and
     * type extras. Nothing happens when shareModel is null.
     */
    private fun complaint() {
        if (!checkLogin(activity)) return
        shareModel?.run {
            val context: Context = activity
            val intent = Intent(context, ReportNewActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtras(
                arrayOf(
                    "id" to this.n_id,
                    "type" to this.n_type,
                ).toBundle()!!
            )
            context.startActivity(intent)
        }
    }

    fun addGoodPost() {
        activity.lifecycleScope.launch(Dispatchers.IO) {
            // On server success this calls statusCall.good(true) on Main; on failure it shows the
            // server message. The !! on postModel and postId throws inside the coroutine if either
            // is missing.
            val result = communityApiService().addGoodPost(postModel?.postId!!)
            withContext(Dispatchers.Main) {
                if (result.isResultSuccess()) {
                    statusCall?.good(true)
                    ToastUtils.showShort("加精成功")
                } else {
                    ToastUtils.showShort(result.message)
                }
            }
        }
    }

    fun cancelGoodPost() {
        activity.lifecycleScope.launch(Dispatchers.IO) {
            val result = communityApiService().cancelGoodPost(postModel?.postId!!)
            withContext(Dispatchers.Main) {
                if (result.isResultSuccess()) {
                    statusCall?.good(false)
                    ToastUtils.showShort("操作成功")
                } else {
                    ToastUtils.showShort(result.message)
                }
            }
        }
    }

    private fun topPost() {
        // circleId is read before the coroutine starts, while cancelTopPost reads it inside its
        // coroutine. Both send the literal "undefined" when the post has no circle uuid.
        val circleId = postModel?.circle?.uuid
        activity.lifecycleScope.launch(Dispatchers.IO) {
            val result =
                communityApiService().topPost(
                    if (circleId.isNullOrEmpty()) "undefined" else circleId,
                    postModel?.postId!!
                )
            withContext(Dispatchers.Main) {
                if (result.isResultSuccess()) {
                    statusCall?.top(true)
                    ToastUtils.showShort("置顶成功")
                } else {
                    ToastUtils.showShort(result.message)
                }
            }
        }
    }

    private fun cancelTopPost() {
        activity.lifecycleScope.launch(Dispatchers.IO) {
            val result =
                communityApiService().cancelTopPost(
                    postModel?.circle?.uuid.let { if (it.isNullOrEmpty()) "undefined" else it },
                    postModel?.postId!!
                )
            withContext(Dispatchers.Main) {
                if (result.isResultSuccess()) {
                    statusCall?.top(false)
                    ToastUtils.showShort("操作成功")
                } else {
                    ToastUtils.showShort(result.message)
                }
            }
        }
    }

    fun delete() {
        // The delete request runs only after the user confirms. On success, statusCall.delete lets
        // the screen remove the post.
        showConfirmDialog(this.activity, "确定删除该帖子吗", {
            activity.lifecycleScope.launch(Dispatchers.IO) {
                val result = communityApiService().deleteTopic(postModel?.postId!!)
                withContext(Dispatchers.Main) {
                    if (result.isResultSuccess()) {
                        statusCall?.delete()
                        ToastUtils.showShort("删除成功")
                    } else {
                        ToastUtils.showShort(result.message)
                    }
                }
            }
        })
    }

    fun modify() {
        // Editing is left entirely to the screen; nothing is sent to the server here.
        statusCall?.modify()
    }

    /**
     * Changes the alpha of the whole activity window, which dims the screen behind the dislike
     * popup: 0.3 while it shows and 1 after it is dismissed.
     */
    private fun setDislikeBackAlpha(alpha: Float) {
        val lp = activity.window.attributes
        lp.alpha = alpha
        activity.window.attributes = lp
    }

    companion object {
        //过滤分享标题中的换行符，截取第一个非空行渲染
        fun filterShareTitle(title: String): String {
            if (title.contains('\n')) {
                val split = title.split('\n')
                split.forEach {
                    if (it.trim().isNotEmpty()) {
                        return it
                    }
                }
            }
            return title
        }
    }
}

/**
 * Fills the share model from a feed item and opens the matching sheet. isMine compares the
 * author's userId with the logged-in user's u_id as text. Circles get an invitation title, their
 * uuid as id and the author's head image or the default icon as cover. Items with publishStatus
 * "2" only show a toast. Every other item gets a fixed abstract and a cover from the video image,
 * else the first image URL, else the default icon, and opens the post sheet.
 */
fun ComponentActivity.shareCommunity(view: View, item: CommunityPostModel) {
    CommunityShareUtil(
        activity = this,
        dislikeBgView = view,
        isMine = item.author.userId == userInfo.u_id.toString(),
        showFontSize = false
    ).apply {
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
                when (item.publishStatus) {
                    "2" -> toast("帖子审核中，请稍后再试")
                    else -> {
                        BaseShareModel().let {
                            // When the title is empty and the text is empty, the title says the
                            // author shared a video, or pictures if imgList is not empty.
                            // Otherwise the title is the first 50 characters of the text, or of
                            // the title when one exists.
                            it.n_title = if (item.title.isNullOrEmpty()) {
                                item.text.takeIf { text -> text.isNullOrEmpty() }
                                    ?.let { "${item.author.userName}分享了${if (item.imgList.isNullOrEmpty()) "视频" else "图片"}" }
                                    ?: item.text.take(50)
                            } else {
                                item.title.take(50)
                            }
                            it.n_id = item.postId
                            it.n_abstract =
                                "${item.author.userName}发布了一条帖子，邀请你来看"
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
                            shareModel = it
                            it.n_type = 0
                            // The item is passed as basePinNodeModel, so share() also sets
                            // postModel and isManager from it and checks the edit and delete
                            // window.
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

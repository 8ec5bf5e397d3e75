/*
 * Shows a translucent sheet of share and management actions for one news piece. A caller must go
 * through shareWithCardStyle first: it stores the bean in the companion's static field, records
 * the opener activity on that bean, clears both result LiveData and passes display flags as intent
 * extras, which the activity reads lazily. A tap on a row item goes through onShareLink to copying
 * the link, a platform share, or a management request. Those requests run in the opener's
 * lifecycleScope, so they outlive this dialog, which finishes right after the tap. Results come
 * back through the two companion LiveData, and a delete closes the opener.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import com.blankj.utilcode.util.ToastUtils
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.getAdapter
import com.ralnenor.lib_base.ext.startActivity
import com.ralnenor.lib_base.ext.tryGet
import com.ralnenor.lib_base.ext.tryToInt
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.utils.setActivityColorIsGray
import com.ralnenor.lib_base.viewmodel.EmptyViewModel
import com.ralnenor.lib_common.view.complaintpopup.ComplaintPopupWindow
import com.ralnenor.lib_network.request.RequestAction
import com.ralnenor.module_community.activity.ReportNewActivity
import com.ralnenor.module_main.R
import com.ralnenor.module_main.config.DEFAULT_LOGO_URL
import com.ralnenor.module_main.databinding.ActivityNewsDialogShareBinding
import com.ralnenor.module_main.manager.checkLogin
import com.ralnenor.module_main.manager.userInfo
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.N_TYPE_ARTICLE
import com.ralnenor.module_main.net.apiService
import com.ralnenor.module_main.net.myApiService
import com.ralnenor.module_main.utils.ChannelUtils
import com.ralnenor.module_main.utils.CollectPointPostModel
import com.ralnenor.module_main.utils.collectionPoint
import com.ralnenor.module_main.utils.getNewsPointCode
import com.ralnenor.module_main.utils.showConfirmDialog
import com.ralnenor.module_main.utils.captureViewHighQuality
import com.ralnenor.module_main.utils.share.ShareEnum
import com.ralnenor.module_main.utils.share.showShare
import com.gyf.immersionbar.ImmersionBar
import com.lxj.androidktx.core.divider
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import androidx.fragment.app.FragmentActivity
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.requestDataBlock
import com.ralnenor.module_main.vm.DeleteNewsCall

/**
 * 稿件分享弹窗
 */
class NewsShareDialogActivity : BaseActivity<EmptyViewModel, ActivityNewsDialogShareBinding>() {

    /**
     * Reads the bean that shareWithCardStyle stored before launch; the !! throws if the activity
     * is started any other way. It is internal so that deleteNews can read global_id from it.
     */
    internal val newsBean by lazy {
        sHomeNewsBean!!
    }

    /**
     * The activity that opened this dialog. It is null when the launcher was not a
     * FragmentActivity. In that case dislike, report, the reward switch, delete and the visibility
     * toggle all do nothing.
     */
    private val lastActivity by lazy {
        sHomeNewsBean?.mLastActivity
    }

    /**
     * Built on first use. The image is the first share_logo entry, or else the first cover URL, or
     * else DEFAULT_LOGO_URL. The url comes from the "shareUrl" extra, and COPY puts the same value
     * on the clipboard.
     */
    private val shareParams by lazy {
        val shareUrl = intent.getStringExtra("shareUrl")
        val shareP = Platform.ShareParams()
        shareP.title = newsBean.n_title
        shareP.imageUrl = if (!newsBean.share_logo.isNullOrEmpty()) {
            newsBean.share_logo.tryGet(0)
        } else if (!newsBean.n_cover_url.isNullOrEmpty()) {
            newsBean.n_cover_url.tryGet(0)
        } else {
            DEFAULT_LOGO_URL
        }
        // The emptiness check runs on the abstract with newlines removed and trimmed, but the text
        // it picks is the raw abstract. Example: "\n  \n" reduces to "", so the default channel
        // text is used. "A\nB" is non-empty, so the text stays "A\nB" with its newline.
        shareP.text = newsBean.n_abstract?.replace("\n", "")?.trim()
            .let {
                if (it.isNullOrEmpty()) ChannelUtils.shareDefaultContentStr else newsBean.n_abstract
            }
        shareP.url = shareUrl
        shareP
    }

    // Is it gray
    private val isGray by lazy {
        intent.getBooleanExtra("isGray", false)
    }

    private val rewardAuth by lazy {
        intent.getBooleanExtra("rewardAuth", false)
    }

    // Whether to display the more option dots
    private val isShowMore by lazy {
        intent.getBooleanExtra("isShowMore", false)
    }

    // Whether to display font size adjustment
    private val showFontSize by lazy {
        intent.getBooleanExtra("isShowFontSize", false)
    }

    // Whether the content may be used when there is no abstract
    private val useContentWhenNoAbstract by lazy {
        intent.getBooleanExtra("canUseContent", false)
    }

    override fun isCommonTheme(): Boolean {
        setFontTheme(R.style.ActivityTranslucentTheme, R.style.ActivityTranslucentThemeFontSong)
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // 8.0 上不设置竖屏
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            // Portrait is requested before super.onCreate so it applies from the start. The
            // equality check exempts only API 26, so API 27 and later still lock to portrait.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
        // 设置灰色
        setActivityColorIsGray(this, isGray)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_news_dialog_share)
    }

    override fun initView() {
        ImmersionBar.with(this)
            .init()
        initRvBase()
        mBinding.btnCancel.onDebouncedClick {
            finish()
        }
        mBinding.topDismiss.onDebouncedClick {
            finish()
        }
        // 拦截内容区域点击
        mBinding.llContent.setOnClickListener {

        }
        // When sharing is not allowed, the card preview and its header are hidden. initRvBase then
        // starts from an empty list, so only the isShowMore actions can appear.
        if (newsBean.allowShare()) {
            renderCardShareView()
        } else {
            mBinding.tvShareCard.visibility = View.GONE
            mBinding.hsShareCardContent.visibility = View.GONE
            mBinding.newShareTest2.visibility = View.GONE
        }
    }

    /**
     * 初始化底部操作item
     */
    private fun initRvBase() {
        // 底部操作
        val shareList: ArrayList<Pair<ShareEnum, Pair<String, Int>>> = if (!newsBean.allowShare()) {
            // If sharing is disallowed and isShowMore is false, the row ends up with no items.
            arrayListOf()
        } else {
            arrayListOf(
                ShareEnum.WECHAT to Pair("微信", R.drawable.icon_share_wechat),
                ShareEnum.WECHAT_CIRCLE to Pair("朋友圈", R.drawable.icon_share_wechat_circle),
                ShareEnum.COPY to Pair("复制链接", R.drawable.icon_share_copy),
            )
        }
        // 是否显示更多
        if (isShowMore) {
            // With isShowMore set, the header label becomes "更多" and management actions are
            // appended after the share items.
            mBinding.tvShareLink.text = "更多"
            if (showFontSize) {
                shareList.add(ShareEnum.FONT_SIZE to Pair("调整字号", R.drawable.icon_share_font_size))
            }
            // Ownership compares the piece's u_id with the logged-in user's u_id. Exactly one of
            // COMPLAINT or DELETE is added: the owner gets DELETE and anyone else gets COMPLAINT.
            // Example: bean u_id "12" and user u_id "12" gives DELETE.
            val isOwnedByMe = newsBean.u_id == userInfo.u_id
            if (isOwnedByMe && newsBean.n_type == N_TYPE_ARTICLE) {
            }
            if (!isOwnedByMe) {
                shareList.add(ShareEnum.COMPLAINT to Pair("举报", R.drawable.icon_share_complaint))
            }
            if (isOwnedByMe) {
                shareList.add(ShareEnum.DELETE to Pair("删除", R.drawable.icon_share_delete))
            }
        }
        mBinding.rvItem.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        mBinding.rvItem.divider(0, 0.dp, horizontal = 9.dp)
        // Each item pairs an action enum with a (label, icon) pair; the adapter binds only the
        // label and the icon.
        mBinding.rvItem.adapter = getAdapter(R.layout.item_share_news, { holder, item ->
            holder.setText(R.id.tvShareLink, item.second.first)
            holder.setImageResource(R.id.imgShareLink, item.second.second)
        }, shareList).apply {
            // The enum is looked up by position in the same list the adapter shows. The activity
            // finishes right after dispatch, which is why the longer actions run in the opener's
            // scope.
            setOnItemClickListener { _, _, position ->
                onShareLink(shareList[position].first)
                finish()
            }
        }
    }

    /**
     * 渲染卡片式分享视图
     */
    private fun renderCardShareView() {
        val title = newsBean.n_title ?: ""
        // The card is offered only when a first cover URL exists; without one, the card header and
        // its scroll area stay hidden.
        val imgUrl = newsBean.n_cover_url.tryGet(0) ?: ""
        val link = "${newsBean.share_h5_url}"
        if (TextUtils.isEmpty(imgUrl)) {
            mBinding.tvShareCard.visibility = View.GONE
            mBinding.hsShareCardContent.visibility = View.GONE
        } else {
            // 在线卡片
            mBinding.newShareTest2.setInfo(title, "", imgUrl, link, isGray) {
                mBinding.newShare2.setImageBitmap(captureViewHighQuality(mBinding.newShareTest2))
            }
            // 点击跳转分享页面
            mBinding.newShare2.onDebouncedClick {
                // The card share page gets the news-picture style index and empty content text.
                jumpToCardShare(NewsShareActivity.SHARE_INDEX_NEWS_PIC, title, "", imgUrl, link)
            }
        }
    }

    /**
     * 底部选择分享列表时的点击策略
     *
     * @param linkEnum 选择的那个链接方式
     */
    private fun onShareLink(linkEnum: ShareEnum) {
        // Only the two WeChat actions have a platform name here; WEIBO, QQ and DINGDING look up
        // nothing and pass "" to showShare.
        val shareEnumToPlatform = mapOf(
            ShareEnum.WECHAT to Wechat.NAME,
            ShareEnum.WECHAT_CIRCLE to WechatMoments.NAME,
        )
        when (linkEnum) {
            ShareEnum.COPY -> {
                val clipManager = mContext.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                clipManager.setPrimaryClip(ClipData.newPlainText("shareLink", shareParams.url))
                toast("复制成功")
            }
            ShareEnum.WECHAT, ShareEnum.WECHAT_CIRCLE, ShareEnum.WEIBO, ShareEnum.QQ, ShareEnum.DINGDING -> {
                // Value 2 means privacy mode and 1 means author-only, and both block sharing with
                // a toast. Any other value proceeds to the platform share.
                if (newsBean.n_only_me_see == 2) {
                    ToastUtils.showShort("因开启隐私功能，不可分享")
                } else if (newsBean.n_only_me_see == 1) {
                    ToastUtils.showShort("此稿件仅自己可见，不可分享")
                } else {
                    showShare(shareEnumToPlatform[linkEnum] ?: "", shareParams,
                        object : PlatformActionListener {
                            override fun onComplete(platform: Platform?, action: Int, data: HashMap<String, Any>?) {
                                Log.e("wkk", "share:" + platform?.name + data)
                                // Only a completed share records a collection point, with action
                                // code "UE0008" and the piece's n_id. Errors and cancels are
                                // ignored.
                                collectionPoint(
                                    CollectPointPostModel(
                                        "${newsBean.getNewsPointCode()}", "UE0008", "${newsBean.n_id}"
                                    )
                                )
                            }

                            override fun onError(platform: Platform?, action: Int, t: Throwable?) {}
                            override fun onCancel(platform: Platform?, action: Int) {}

                        })
                }
            }
            ShareEnum.DISLIKE -> {
                // Dislike requires a logged-in user; if checkLogin returns false, the popup is not
                // shown.
                if (!checkLogin()) {
                    return
                }
                // Handling dislike actions
                showDislikePopup()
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
            ShareEnum.ONLY_MINE -> {
                setOnlyMineStatus()
            }
            ShareEnum.FONT_SIZE -> {
                startActivity(Intent(this, SetTextSizeActivity::class.java))
            }
            else -> {

            }
        }
    }

    /**
     * 拉起稿件上次界面的不喜欢投诉弹窗
     */
    private fun showDislikePopup() {
        // The popup is attached to the opener's content view, because this dialog is already
        // finishing. The opener window is dimmed to 0.3 alpha while the popup is shown and set
        // back to 1 when it is dismissed.
        if (lastActivity == null) return
        setDislikeBackAlpha(0.3f)
        ComplaintPopupWindow(lastActivity!!).apply {
            setListData(newsBean.dis_like_category ?: listOf())
            setOnDismissListener {
                setDislikeBackAlpha(1f)
            }
            // The chosen reason is sent in the opener's scope, by invoking DislikeRequest built
            // with this dialog and the selected content.
            setCallBack { content ->
                lastActivity?.lifecycleScope?.simpleRequestData(RequestAction<Any>().apply {
                    api { DislikeRequest(this@NewsShareDialogActivity, content)() }
                })
            }
        }.show(lastActivity!!.findViewById<View>(android.R.id.content))
    }

    private fun setDislikeBackAlpha(alpha: Float) {
        // The attributes are assigned back to the window so that the new alpha takes effect. With
        // no opener, lp is null and nothing changes.
        val lp = lastActivity?.window?.attributes
        lp?.alpha = alpha
        lastActivity?.window?.attributes = lp
    }

    override fun finish() {
        super.finish()
        // Turns off the exit animation, matching the zero transition used when the dialog is
        // launched.
        overridePendingTransition(0, 0)
    }

    /**
     * 跳转到分享页面
     *
     * @param styleIndex 样式序号, 卡片式分享为2
     */
    private fun jumpToCardShare(styleIndex: Int, title: String, content: String, imgUrl: String, link: String) {
        // isGray is forwarded so the card page shows the same gray mode, and this dialog closes
        // after the launch.
        val intent = Intent(mContext, NewsShareActivity::class.java)
        intent.putExtra("styleIndex", styleIndex)
        intent.putExtra("title", title)
        intent.putExtra("content", content)
        intent.putExtra("imgUrl", imgUrl)
        intent.putExtra("link", link)
        intent.putExtra("isGray", isGray)
        (mContext as Activity).startActivity(intent)
        finish()
    }

    /**
     * 举报
     */
    private fun complaint() {
        // Reporting requires login. The report screen is started from the opener, with n_id passed
        // as "id".
        if (!checkLogin()) {
            return
        }
        lastActivity?.startActivity<ReportNewActivity>(
            "id" to newsBean.n_id
        )
    }

    /**
     * 赞赏
     */
    private fun reward() {
        startRewardActivity(this, newsBean.n_id)
    }

    /**
     * 赞赏开关
     */
    private fun switchReward() {
        // 1:开启赞赏 0:关闭赞赏
        val status = if (!newsBean.isReward) 1 else 0
        // Status and toast text both come from isReward. Example: isReward false gives status 1
        // and the enable text; on success the toast shows that text with "成功" added.
        val tips = if (!newsBean.isReward) "开启赞赏" else "关闭赞赏"
        // lifecycleScope launches on the main thread, so setting LiveData.value in succeedBlock is
        // allowed. The bean's own isReward is not changed here.
        lastActivity?.lifecycleScope?.simpleRequestData(RequestAction<Any>().apply {
            api { apiService().setReward(newsBean.n_id.tryToInt(), status) }
        }, succeedBlock = {
            showRewardSuccessToast(tips)
            shareRewardLiveData.value = status == 1
        })
    }

    /**
     * 删除
     */
    private fun delete() {
        // Delete needs an opener: the confirm dialog is shown on it, and it is the activity that
        // closes after a successful delete.
        val needCallbackActivity = lastActivity ?: return
        showConfirmDialog(needCallbackActivity, "内容删除后将无法恢复,请慎重考虑?", {
            // If n_id is null, confirming does nothing. Otherwise the delete call runs on the IO
            // dispatcher in the opener's scope.
            newsBean.n_id?.let {
                needCallbackActivity.lifecycleScope.launch(Dispatchers.IO) {
                    deleteNews(it, this@NewsShareDialogActivity, needCallbackActivity)
                }
            }
        })
    }

    /**
     * 设置稿件仅作者可见/可见
     */
    private fun setOnlyMineStatus() {
        // Toggles visibility: 1 becomes 0, and any other value, including 2, becomes 1.
        val status = if (newsBean.n_only_me_see == 1) 0 else 1
        lastActivity?.lifecycleScope?.simpleRequestData(RequestAction<Any>().apply {
            api {
                // A null n_id is sent as an empty string. On success, the new state is published
                // as a Boolean through shareOnlyMeSeeLiveData.
                myApiService().postUpdateNewsStatus(
                    mutableMapOf(
                        "id" to (newsBean.n_id ?: ""),
                        "only_me_see" to status
                    )
                )
            }
        }, succeedBlock = {
            shareOnlyMeSeeLiveData.value = status == 1
        })
    }


    private fun showRewardSuccessToast(tips: String) = toast(tips + "成功")

    companion object {
        // Keeps the last bean, and through its mLastActivity the opener, until the next launch
        // replaces it.
        var sHomeNewsBean: HomeNewsBean? = null

        // 赞赏状态回传
        val shareRewardLiveData: MutableLiveData<Boolean> = MutableLiveData()

        // 设置是否仅作者可见
        val shareOnlyMeSeeLiveData: MutableLiveData<Boolean> = MutableLiveData()

        /**
         * 仅跳转到这个Activity方式显示
         *
         * @param activity 来源的activity
         * @param isGray   是否灰色
         */
        /** The same, with the names the photo page uses: showThreeOperation shows the more-actions row. */
        fun shareWithCardStyle(
            context: Context, newsBean: HomeNewsBean, h5Url: String, showThreeOperation: Boolean, isShowColorSetting: Boolean,
            showOnlyMeSee: Boolean = false, isPreview: Boolean = false
        ) {
            // Forwards only the first five arguments. showOnlyMeSee and isPreview are ignored, and
            // the font, reward and content flags are passed as false. A context that is not an
            // Activity makes the cast throw.
            shareWithCardStyle(context as Activity, newsBean, h5Url, showThreeOperation, isShowColorSetting, false, false, false)
        }

        fun shareWithCardStyle(
            activity: Activity, bean: HomeNewsBean, shareUrl: String, isShowMore: Boolean, isGray: Boolean,
            isShowFont: Boolean = false,
            isShowReward: Boolean = false,
            isCanUseContent: Boolean = false
        ) {
            // Clears both LiveData before launch, so values left by an earlier dialog do not carry
            // over into this one.
            shareRewardLiveData.value = null
            shareOnlyMeSeeLiveData.value = null
            sHomeNewsBean = bean
            // The safe cast leaves the opener null for a plain Activity, which turns off every
            // action that needs lastActivity.
            bean.mLastActivity = activity as? androidx.fragment.app.FragmentActivity
            val intent = Intent(activity, NewsShareDialogActivity::class.java)
            intent.putExtra("shareUrl", shareUrl)
            intent.putExtra("isShowMore", isShowMore)
            intent.putExtra("isGray", isGray)
            intent.putExtra("isShowFontSize", isShowFont)
            intent.putExtra("rewardAuth", isShowReward)
            intent.putExtra("canUseContent", isCanUseContent)
            activity.startActivity(intent)
            // The launch transition is turned off, matching the zero exit animation in finish.
            activity.overridePendingTransition(0, 0)
        }
    }
}

// Runs one of the dialog's requests in the opener's scope; succeedBlock gets the data of a success,
// an error shows its message.
private fun CoroutineScope.simpleRequestData(action: RequestAction<Any>, succeedBlock: (Any?) -> Unit = {}) = launch {
    // Only SUCCESS and ERROR are handled. Any other status reported by requestDataBlock is
    // ignored.
    requestDataBlock(action) {
        when (it.requestStatus) {
            RequestStatus.SUCCESS -> succeedBlock(it.data)
            RequestStatus.ERROR -> it.error?.errorMsg.toast()
            else -> {}
        }
    }
}

// Deletes the piece; on success the opener (the piece's own screen) closes.
private suspend fun deleteNews(id: String, dialog: NewsShareDialogActivity, opener: FragmentActivity) {
    // Any throwable from the call, network failures included, becomes null and is reported as
    // "删除失败". Only a result code of 0 counts as success.
    val result = try { DeleteNewsCall(id, dialog.newsBean.global_id).execute() } catch (e: Throwable) { null }
    // The call was launched on IO, so this switches to Main before the toast and before finishing
    // the opener.
    withContext(Dispatchers.Main) {
        if (result?.code == 0) {
            "删除成功".toast()
            opener.finish()
        } else {
            (result?.resultMessage ?: "删除失败").toast()
        }
    }
}

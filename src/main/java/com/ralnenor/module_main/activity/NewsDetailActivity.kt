package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import com.blankj.utilcode.util.ToastUtils
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.ActivityConfiguration
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.event.SetDetailGrayColorEvent
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.utils.PicUtils
import com.ralnenor.lib_base.utils.formatTime
import com.ralnenor.lib_base.utils.getAssertString
import com.ralnenor.lib_base.utils.setActivityColorIsGray
import com.ralnenor.lib_base.utils.toastShort
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityNewsDetailBinding
import com.ralnenor.module_main.event.RewardSuccessEvent
import com.ralnenor.module_main.js.AndroidInterface
import com.ralnenor.module_main.manager.checkLogin
import com.ralnenor.module_main.manager.getFontScale
import com.ralnenor.module_main.manager.getUserInfo
import com.ralnenor.module_main.manager.isFontSong
import com.ralnenor.module_main.manager.isLogin
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.PublishSuccessEvent
import com.ralnenor.module_main.model.setIdentifyIcon
import com.ralnenor.module_main.readnews.pop.ReadNewsPop
import com.ralnenor.module_main.utils.CollectPointPostModel
import com.ralnenor.module_main.utils.collectionPoint
import com.ralnenor.module_main.utils.dingPageViewLog
import com.ralnenor.module_main.utils.returnShowByGray
import com.ralnenor.module_main.utils.showNormalDialog
import com.ralnenor.module_main.utils.GlobalData
import com.ralnenor.module_main.utils.toBigImgPreview
import com.ralnenor.module_main.view.DetailBottomView
import com.ralnenor.module_main.view.comment.AtCommentListView
import com.ralnenor.module_main.view.webview.VideoWebChromeClient
import com.ralnenor.module_main.vm.NewsDetailViewModel
import com.just.agentweb.AgentWeb
import com.just.agentweb.MiddlewareWebClientBase
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.luck.picture.lib.thread.PictureThreadUtils
import com.lzf.easyfloat.permission.PermissionUtils

import java.io.File
import java.util.ArrayList

import me.drarebex.utils.ktx.onDebouncedClick

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@ActivityConfiguration(useEventBus = true)
class NewsDetailActivity : BaseActivity<NewsDetailViewModel, ActivityNewsDetailBinding>(),
        AtCommentListView.AtCommentListViewInterface {
    private var DownX = 0f
    private var DownY = 0f
    private var moveY = 0f
    private var moveX = 0f

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_news_detail)
    }


    /**
     * Keys the detail, reward, ad, read-news and read-state calls; it is an empty string when the
     * extra is missing.
     */
    var detailId = ""
    private var category_id: String? = null
    private var option_type: String? = null
    /**
     * p_type and p_type_id fall back to "-" and are passed only to the page-view log in
     * loadNewsData.
     */
    private var p_type: String = "-"
    private var p_type_id: String = "-"
    /**
     * A non-empty encodeId makes reloadView fetch the body through the short-link request instead
     * of using n_content.
     */
    private var encodeId = ""
    /**
     * Must run before initData, because loadNewsData and the read-state marking both use detailId.
     */
    override fun initParams() {
        detailId = intent.getStringExtra(DETAIL_ID) ?: ""
        category_id = intent.getStringExtra(CATEGORY_ID)
        option_type = intent.getStringExtra(OPTION_TYPE)
        p_type = intent.getStringExtra(P_TYPE) ?: "-"
        p_type_id = intent.getStringExtra(P_TYPE_ID) ?: "-"
        encodeId = intent.getStringExtra(ENCODE_ID) ?: ""
    }



    override fun initView() {
        setLoadSir(mBinding.nsDetailBg)
        // The listener is kept in a field so that onDestroy can remove this exact instance from
        // the shared ReadNewsPop.
        playerStatusListener = newPlayerStatusListener()
        ReadNewsPop.getInstance(this).addListener(playerStatusListener)
        // Read-aloud needs the floating-window permission checked by PermissionUtils; without it
        // the request is made and newPermissionResult decides what follows.
        mBinding.ivReadNews.setOnClickListener {
            //判断后台弹窗权限是否打开，如果打开不做提示，如果没打开提示用户并且可以跳转打开
            if (PermissionUtils.checkPermission(this)) {
                //有权限，执行开启音乐服务
                startReadNews()
            } else {
                //没有权限，申请权限
                PermissionUtils.requestPermission(this, newPermissionResult(this))
            }
        }

        // The Activity Result API requires registration during setup, before the activity is
        // started. checkLogin in followNews and postCollection receives this launcher, so the
        // login screen's result comes back to parseLoginResult. A result with no data intent is
        // ignored.
        loginActivityResult = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
        ) { result ->
            result.data?.let { intent ->
                parseLoginResult(
                        intent,
                        result.resultCode,
                        newLoginResult(this@NewsDetailActivity)
                )
            }
        }
    }

    /**
     * If checkPlayerStatus returns true, a toast reports that the article has no voice broadcast
     * and nothing plays. Otherwise the popup is shown and playback starts with the article id,
     * first cover image and title.
     */
    fun startReadNews() {

        if (ReadNewsPop.getInstance(this).checkPlayerStatus()) {
            ToastUtils.showShort("当前文章未配置语音播报")
            return
        }
        ReadNewsPop.getInstance(this).show()


        ReadNewsPop.getInstance(this)
            .play(
                detailId,
                detailModel?.n_cover_url?.let { listImg ->
                    val index = 0
                    // Index 0 is read only when the cover list has entries, so an empty list gives
                    // null instead of throwing. For example, [a, b] gives a and [] gives null.
                    detailModel?.takeIf { index in listImg.indices }?.n_cover_url?.get(index)
                },
                detailModel?.n_title
            )
    }

    /**
     * Returns true only when every path exists and has a non-zero length; an empty list returns
     * true. It loops over a copy of the given list.
     */
    fun checkFilesExists(paths: ArrayList<String>): Boolean {
        val newPaths = ArrayList<String>(paths)
        for (item in newPaths) {
            val file = File(item)
            if (!file.exists() || file.length() == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * A path that is not an existing directory, including one that does not exist yet, is replaced
     * by its parent before the directory tree is created. A mkdirs failure just returns, so
     * callers get no signal.
     */
    fun checkFile(file: File) {
        var filePath = file
        if (!filePath.isDirectory) {
            filePath = filePath.parentFile
        }
        if (!filePath.exists() && !filePath.mkdirs()) {
            return
        }
    }

    /**
     * eventbus消息
     * @param simpleEvent Message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(simpleEvent: PublishSuccessEvent) {
        // Any publish success posted on the bus closes this detail screen.
        finish()
    }

    /**
     * Assigned in initView; onDestroy reads it, so initView must have run first.
     */
    private lateinit var playerStatusListener: ReadNewsPop.PlayerStatusListener


    override fun initViewObservable() {


        // This activity receives the comment list's callbacks: reply taps, avatar taps, loading
        // state and count changes.
        mBinding.commentList.setMInterface(this)

        mBinding.cbNavFollow.onDebouncedClick {
            followNews()
        }

        // The navigation share passes isShowMore = true, which skips the allowShare check in
        // shareWithCard.
        mBinding.imgNavRight.onDebouncedClick {
            detailModel?.let { shareWithCard(it, true) }
        }
        mBinding.imgHeader.onDebouncedClick {
            goToUser()
        }
        mBinding.detailBottom.setMInterface(object : DetailBottomView.DetailBottomViewInterface {
            override fun onClickCommentText() {
                // The flag records that the comment started from the bottom bar, so
                // onActivityResult scrolls to the comments after posting. setCommentParam with its
                // defaults resets the target to a top-level comment.
                clickBottomComment = true
                setCommentParam()
                showCommentInputDialog()
            }

            override fun onClickCommentImage() {
                // The comment icon toggles: while the scroll position is above the comment block
                // it scrolls down to it; otherwise it scrolls back to the top.
                if (mBinding.nsDetailBg.scrollY < mBinding.llComment.y.toInt()) {
                    showComment()
                } else {
                    mBinding.nsDetailBg.smoothScrollTo(0, 0)
                }
            }

            override fun onClickLike() {
                // Each source passes its own success callback, so only the view that was tapped is
                // refreshed.
                postLike(likeCallbackFromBottom(this@NewsDetailActivity))
            }

            override fun onClickCollection() {
                postCollection(collectionCallbackFromBottom(this@NewsDetailActivity))
            }

            override fun onClickShare() {
                bottomShare()
            }
        })
        mBinding.viewNoComment.setOnClickLike {
            postLike(likeCallbackFromNoComment(this))
        }
        mBinding.viewNoComment.setOnClickCollection {
            postCollection(collectionCallbackFromNoComment(this))
        }
        mBinding.viewNoComment.setOnClickShare {
            bottomShare()
        }
        mBinding.viewRewardInfo.setOnRewardClick {
            startRewardActivity(this, detailModel?.n_id)
        }
    }


    /**
     * Opens the share dialog and then observes its two shared LiveData results, bound to this
     * activity's lifecycle. With isShowMore false, an article that disallows sharing only gets a
     * toast.
     */
    private fun shareWithCard(bean: HomeNewsBean, isShowMore: Boolean) {
        if (!isShowMore && !bean.allowShare()) {
            toastShort("该稿件不可分享")
            return
        }
        val summary = bean.share_h5_url.toString()
        // The card is drawn in memorial style when the whole app is gray or this article has its
        // memorial flag set.
        val isMemorial = returnShowByGray() || bean.memorialTheme
        if (isShowMore) {
            NewsShareDialogActivity.shareWithCardStyle(
                this,
                bean, summary, true,
                isMemorial,
                true,
                false
            )
        } else {
            NewsShareDialogActivity.shareWithCardStyle(
                this,
                bean, summary,
                false,
                isMemorial
            )
        }
        // A true reward result refetches reward info. A false result sets n_reward to "0" and
        // hides the panel. A null result changes nothing.
        NewsShareDialogActivity.shareRewardLiveData.observe(this) { isReward ->
            isReward?.let {
                if (isReward) {
                    reloadRewardInfo()
                } else {
                    detailModel?.n_reward = "0"
                    mBinding.viewRewardInfo.gone()
                }
            }
        }
        NewsShareDialogActivity.shareOnlyMeSeeLiveData.observe(this) {
            it?.let {
                // Maps the dialog's boolean to the 1/0 form stored in n_only_me_see.
                detailModel?.n_only_me_see = if (it) 1 else 0
            }
        }
    }

    private fun bottomShare() {
        detailModel?.let {
            shareWithCard(it, false)
        }
    }

    /**
     * Returns true when the login check fails, because login has been launched instead. Otherwise
     * it returns false, even when detailModel is null and nothing is posted. A non-zero
     * is_attention sends action 2, otherwise 1; for example, is_attention() == 1 posts 2.
     */
    fun followNews(): Boolean {
        //处理关注点击事件
        if (!checkLogin(
                false,
                LoginSuccessModel(LOGIN_FROM_FOLLOW),
                loginActivityResult
            )
        ) {
            return true
        }
        detailModel?.let {
            mViewModel.postFollow(
                it.u_id,
                if (it.is_attention() != 0) 2 else 1,
                newFollowCallback(it, this@NewsDetailActivity)
            )
        }
        return false
    }



    private fun goToUser() {
        detailModel?.let {
            startPersonalPageActivity(it.u_id)
        }
    }


    var detailModel: HomeNewsBean? = null

    /**
     * Does nothing for a null model. Gray theming is applied first, so the bottom bar and
     * no-comment panel can then hide their like controls in gray mode.
     */
    private fun reloadView(model: HomeNewsBean?) {
        model?.let {

            setActivityColorIsGray(this, model.memorialTheme)
            if (returnShowByGray() || model.memorialTheme) {
                mBinding.detailBottom.setGrayLikeGone()
                mBinding.viewNoComment.setGrayLikeGone()
            }


            // allowComment chooses between the full comment section plus bottom bar and the
            // no-comment panel, which has its own like, collect and share buttons.
            if (model.allowComment()) {
                mBinding.llComment.visible()
                mBinding.detailBottom.visible()
                mBinding.viewNoComment.gone()

                mBinding.commentList.initParamsAndRequest(model.n_id ?: "", model.u_id)
                mBinding.commentList.initLikeParams(
                    model.n_type,
                    title = model.n_title,
                    model.n_cover_url,
                )
            } else {
                mBinding.llComment.gone()
                mBinding.detailBottom.gone()
                mBinding.viewNoComment.visible()
            }

            if (!model.nmAllowShare) {
                mBinding.detailBottom.setShareGone()
            }

            // A count of zero shows an empty title rather than "0".
            mBinding.tvCommentTitle.text =
                "" + (if (model.comment_num == 0) "" else model.comment_num)
            mBinding.detailBottom.setNumbers(model.comment_num, model.like_num)
            mBinding.detailBottom.setCheckStatus(
                model.is_like(),
                model.is_collection()
            )
            mBinding.viewNoComment.setData(model)
            mBinding.cbNavFollow.setChecked(model.is_attention() == 1)
            mBinding.cbNavFollow.setText(if (model.is_attention() == 1) "" else "")
            // The follow button is hidden only when a logged-in user is the article's author.
            // onResume applies the same rule again, since login state can change while away.
            if (!isLogin() || model.u_id != getUserInfo().u_id) {
                mBinding.cbNavFollow.visible()
            } else {
                mBinding.cbNavFollow.gone()
            }

            when {
                model.allowAd() -> {
                    mBinding.viewAd.loadAd(detailId)
                }
            }


            // Must come after detailModel is assigned, because it reads the sound URL from that
            // field.
            initReadNewsPopUrls()


            // show_copyright "1" shows the long badge and "2" the short badge. Any other value
            // shows the announce text if it is non-empty, and hides both badges.
            if (model.show_copyright == "1") {
                mBinding.ivAuthLong.visible()
                mBinding.ivAuthShort.gone()
                mBinding.textView4.gone()
            } else if (model.show_copyright == "2") {
                mBinding.ivAuthShort.visible()
                mBinding.ivAuthLong.gone()
                mBinding.textView4.gone()
            } else {
                if (model.announce.isNullOrEmpty()) {
                    mBinding.textView4.gone()
                } else {
                    mBinding.textView4.visible()
                    mBinding.textView4.text = "${model.announce ?: ""}"
                }

                mBinding.ivAuthLong.gone()
                mBinding.ivAuthShort.gone()
            }

            // The trimmed title is written back to the model, so share, like, collection and
            // read-aloud all use it.
            model.n_title = model.n_title?.trimStart()?.trimEnd()
            mBinding.tvTitle.text = model.n_title
            mBinding.tvNickname.text = model.u_nickname
            // The time line joins display_time and certification info with no separator and skips
            // empty parts. For example, "10:00" and "Reporter" give "10:00Reporter".
            val strings = arrayListOf<String>()
            if (!TextUtils.isEmpty(model.display_time)) {
                strings.add(model.display_time!!)
            }
            if (!TextUtils.isEmpty(model.u_certification_info)) {
                strings.add(model.u_certification_info!!)
            }
            mBinding.tvTime.text = strings.joinToString("")
            if (TextUtils.isEmpty(model.n_modify_user)) {
                mBinding.tvAuthor.gone()
            } else {
                mBinding.tvAuthor.visible()
                mBinding.tvAuthor.text = "${model.n_modify_user}"
            }
            if (TextUtils.isEmpty(model.n_source)) {
                mBinding.tvSource.gone()
            } else {
                mBinding.tvSource.visible()
                mBinding.tvSource.text = "${model.n_source}"
            }
            mBinding.imgHeader.load(model.u_avatar, R.drawable.default_avatar, context = this)
            setIdentifyIcon(mBinding.ivCert, model.authenticationType)

            // With an encodeId the body comes from the short-link request; otherwise n_content is
            // used, or an empty string when it is null.
            if (!isUseEncodeId()) {
                loadHtmlWebView(model.n_content ?: "")
            } else {
                mViewModel.getNewsContentShortLink(encodeId) {
                    loadHtmlWebView(it)
                }
            }
            collectionPoint(CollectPointPostModel("", "", model.n_id.toString()))
            loadRelationNews(model.n_id)
            // The topic group is cleared before the asynchronous refill, so a reload such as a
            // retry does not add duplicates. Topics without an id are shown but do nothing on tap.
            mBinding.groupHotTopic.removeAllViews()
            mViewModel.getTopicListByManuscriptId(model.global_id ?: "") {
                for (topic in it) {
                    val view = LayoutInflater.from(this).inflate(R.layout.item_hot_topic_photo, null) as TextView
                    view.text = topic.topicTitle
                    view.onDebouncedClick { topic.id?.let { id -> startTopicConversationDetailActivity(id) } }
                    mBinding.groupHotTopic.addView(view)
                }
                if (it.isEmpty()) mBinding.groupHotTopic.gone() else mBinding.groupHotTopic.visible()
            }
        }
    }


    private fun isUseEncodeId() = !TextUtils.isEmpty(encodeId)


    /**
     * Only a non-null sound URL is handed to the player. The button is hidden for both null and
     * empty URLs.
     */
    private fun initReadNewsPopUrls() {
        detailModel?.n_sound_url?.let {
            ReadNewsPop.getInstance(this).initPlay(arrayListOf(it))
        }
        if (detailModel?.n_sound_url.isNullOrEmpty()) {
            mBinding.ivReadNews.gone()
        } else mBinding.ivReadNews.visible()
    }


    private fun loadRelationNews(id: String?) {
        // A null article id skips the recommendation request.
        id ?: return
        mViewModel.getRelationNews(id) {
            mBinding.viewRecommend.showData(it.toMutableList())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setGrayColor(event: SetDetailGrayColorEvent) {
        setActivityColorIsGray(this)
    }

    /**
     * The article is marked as read right away, without waiting for the detail request to succeed.
     */
    override fun initData() {
        loadNewsData()
        GlobalData.makeNewsAlreadyReadState(detailId)
    }

    private fun loadNewsData() {
        // Success is dropped once the activity is finishing or destroyed, so no views are touched
        // after teardown. Error code 41001 shows a dialog with the server message, or an "offline"
        // default. Other error codes get no dialog here.
        mViewModel.getDetailData(detailId, {
            if (!isFinishing && !isDestroyed) {
                detailModel = it
                detailModel?.let {
                    dingPageViewLog(it, p_type, formatTime(), p_type_id)
                }
                reloadView(detailModel)
            }
        }, {
            it?.let {
                if (it.errCode == 41001) {
                    showNormalDialog(
                        this,
                        it.errorMsg ?: "此稿件已下线",
                        1,
                        newNormalDialogCallback(this@NewsDetailActivity)
                    )
                }
            }

        })

    }


    /**
     * Replaces detailModel with the refreshed bean. A null result keeps the old model and leaves
     * the panel as it was.
     */
    private fun reloadRewardInfo() {
        mViewModel.refreshRewardInfo(detailId) {
            if (!isFinishing && !isDestroyed) {
                val detailModel = it ?: return@refreshRewardInfo
                this.detailModel = detailModel
                showRewardInfo(detailModel)
            }
        }
    }


    private fun loadHtmlWebView(htmlStr: String) {
        // Font size is 18 times the user font scale, truncated. For example, a scale of 1.15 gives
        // 20.7, which becomes "20".
        val fontSize = (18 * getFontScale(resources.configuration)).toInt().toString()
        // The check matches one exact embedded-player block. When it is found, the block is
        // rewritten to full width with auto height and a script loaded from the app's assets.
        val isSports =
            htmlStr.contains("<p style=\"text-align: center;\"><span id=\"myFlash\" style=\"width: 1000px;height: 563px;display: inline-block;\"></span><script type=\"text/javascript\" src=\"//js.player.cntv.cn/creator/swfobject.js\"></script><script type=\"text/javascript\" src=\"//js.player.cntv.cn/creator/vodplayer.js\">")
        var content = (if (isSports) htmlStr.replace(
            "<p style=\"text-align: center;\"><span id=\"myFlash\" style=\"width: 1000px;height: 563px;display: inline-block;\"></span><script type=\"text/javascript\" src=\"//js.player.cntv.cn/creator/swfobject.js\"></script><script type=\"text/javascript\" src=\"//js.player.cntv.cn/creator/vodplayer.js\">",
            "<p style=\"text-align: center;\"><span id=\"myFlash\" style=\"width: 100%;height: auto;display: inline-block;\"></span><script type=\"text/javascript\" src=\"//js.player.cntv.cn/creator/swfobject.js\"></script><script type=\"text/javascript\" src=\"file:///android_asset/vodplayer.js\">"
        ) else htmlStr).replace("height", "").replace("overflow-y", "")

        //图片加载失败时移除该图片，避免页面被撑高
        val removeEmptyImage = if (isSports) {
            "<script type=\"text/javascript\" src=\"https://p.data.cctv.com/ge.js\">function dingErrorImg() { var img = event.srcElement;\n" +
                    "img.error = null;\n" +
                    "img.remove(); } \n</script>"
        } else {
            "<script type=\"text/javascript\" >function dingErrorImg() { var img = event.srcElement;\n" +
                    "img.error = null;\n" +
                    "img.remove(); } \n</script>"
        }

        val fontFamily = if (isFontSong()) "font-family:custom_song_font !important;" else ""

        // The page is built from a fixed-scale viewport, a no-referrer policy, the error script,
        // the CSS asset followed by !important overrides using fontSize and fontFamily, and two
        // remote component scripts. A millisecond timestamp query on those scripts makes each load
        // request a fresh URL. Every img tag then gets onerror and every video tag gets full width
        // and controls.
        content = ("<html>\n    <head>\n        <meta name=\"viewport\" content=\"width=device-width, initial-scale=1,maximum-scale=1.0, user-scalable=no\"> <meta name=\"referrer\" content=\"no-referrer\" />\n" +
                removeEmptyImage +
                "<style type=\"text/css\"> " +
                getAssertString(this, "dd_news_detail.css") +
                "section {font-size: $fontSize !important;$fontFamily }" +
                "body{font-size:$fontSize !important;color:#333;${fontFamily}letter-spacing:0.8px !important;line-height: 1.7em !important;padding-top:0px;margin-top: 0px;margin-bottom: 5px !important;margin-left: 0px !important;margin-right: 0px !important;text-align: justify;} " +
                "div {font-size:$fontSize !important;color:#333 ;${fontFamily}letter-spacing:0.8px !important;line-height: 1.7em !important;text-align: justify;} " +
                "p {font-size:$fontSize !important;color:#333 ; $fontFamily letter-spacing:0.8px !important;line-height: 1.7em !important;text-align: justify;} " +
                "span {font-size:$fontSize !important;color:#333 ;$fontFamily letter-spacing:0.8px !important;line-height: 1.7em !important;text-align: justify;} " +
                "*{word-wrap: break-word;}* {max-width: 100%;}* {box-sizing: border-box;}figure.image {margin: 0;}figure.image figcaption {color: #999; display: block; margin-top: 0.25em; text-align: center; font-size: 16px;}" +
                "strong {font-size: $fontSize !important; $fontFamily}" +
                "    </style>" +
                "<script src=\"https://ms.newsportal.example/web-component/quarkc.js?timeS=${System.currentTimeMillis()}\"></script>" +
                "<script src=\"https://ms.newsportal.example/web-component/index.umd.js?timeS=${System.currentTimeMillis()}\"></script>" +
                "</head>\n    <body>" + content + "<div style=\"clear: both;\"></div></body>\n</html>")
            .replace("<img", "<img onerror=\"dingErrorImg()\"")
            .replace("<video", "<video style=\"width:100%;height:auto\" controls=\"controls\"")


        // The first call builds and configures the WebView and loads the wrapped page. A later
        // call reuses the WebView and loads htmlStr with loadData, without the wrapper.
        if (mWebView == null) {
            // Has to run before setWebChromeClient reads the lateinit mWebChromeClient.
            initWebViewClient()
            mAgentWeb = AgentWeb.with(this@NewsDetailActivity)
                    .setAgentWebParent(mBinding.llWeb, LinearLayout.LayoutParams(-1, -1))
                    .closeIndicator()
                    .setWebViewClient(object : WebViewClient() {
                        // Both overloads ask handleClickJump using the WebView's hit-test type. If
                        // it does not take the URL, the default handling applies.
                        override fun shouldOverrideUrlLoading(
                            view: WebView?,
                            request: WebResourceRequest?
                        ): Boolean {
                            var type: Int? = null
                            type = view?.hitTestResult?.type
                            return if (handleClickJump(type, request?.url?.toString())) {
                                true
                            } else {
                                super.shouldOverrideUrlLoading(view, request)
                            }
                        }

                        override fun shouldOverrideUrlLoading(
                            view: WebView?,
                            url: String?
                        ): Boolean {
                            val type = view?.hitTestResult?.type
                            return if (handleClickJump(type, url)) {
                                true
                            } else {
                                super.shouldOverrideUrlLoading(view, url)
                            }
                        }
                    })
                    .setWebChromeClient(mWebChromeClient)
                    .useMiddlewareWebClient(object : MiddlewareWebClientBase() {
                        // After the page loads, the view model is told it succeeded and a JS
                        // clickTopic function that forwards to the "android" object is defined.
                        // Reward info is shown after 500 ms, then image URLs are collected and
                        // click handlers attached, which covers only images present at that
                        // moment.
                        override fun onPageFinished(view: WebView?, url: String?) {
                            super.onPageFinished(view, url)
                            mViewModel.onLoadSuccess()
                            mAgentWeb?.urlLoader?.loadUrl("javascript:function clickTopic(e) { android.clickTopic(e)}")
                            Handler(Looper.getMainLooper()).postDelayed({ showRewardInfo(detailModel) }, 500)
                            getWebViewImage()
                            setWebImageClick()
                        }
                    })
                    .createAgentWeb()
                    .ready()
                    .get()
            // The name "android" must match the object that the injected clickTopic function
            // calls.
            mAgentWeb?.jsInterfaceHolder?.addJavaObject("android", AndroidInterface(this))
            mWebView = mAgentWeb?.webCreator?.webView
            mWebView?.isVerticalScrollBarEnabled = false
            // Allows http resources inside the page. The cache mode uses a cached copy whenever
            // one exists, even if it is stale.
            mWebView?.settings?.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            //优先使用缓存
            mWebView?.settings?.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            // The name "jsCallJavaObj" must match window.jsCallJavaObj in setWebImageClick.
            // indexOf gives -1 for a URL that was not collected, and 0 is used only when no list
            // has been collected yet.
            mWebView?.addJavascriptInterface(object : JsCallJavaObj {
                // 定义JS需要调用的方法
                // 被JS调用的方法必须加入@JavascriptInterface注解
                @JavascriptInterface
                override fun showBigImg(url: String) {
                    toBigImgPreview(
                        this@NewsDetailActivity,
                        imageDataSource?.indexOf(url) ?: 0,
                        imageDataSource
                    )
                }
            }, "jsCallJavaObj")
            // A null base URL means relative links in the content have no origin to resolve
            // against.
            mAgentWeb?.urlLoader?.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null)



            mWebView?.isLongClickable = true
            //api21-27 上不为WebView设置单独的图层
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    mWebView?.setLayerType(View.LAYER_TYPE_NONE, null)
                }
            }
        } else {
            mWebView?.loadData(htmlStr, "text/html", "UTF-8")
        }
    }

    private fun getWebViewImage() {

        // The first call only defines getImages in the page and the second call runs it. The JS
        // result arrives as a JSON-quoted string of sources joined by "---".
        mWebView?.evaluateJavascript(
            "function getImages() {" +
                    " var imgs = document.getElementsByTagName('img');" +
                    " var imgScr = '';" +
                    "for (var i = 0; i < imgs.length; i++) {" +
                    "if (i == 0) {" +
                    "imgScr = imgs[i].src;" +
                    " } else {" +
                    "imgScr = imgScr + '---' + imgs[i].src;" +
                    " }" +
                    "}" +
                    "return imgScr;" +
                    " };",
            null
        )
        mWebView?.evaluateJavascript("javascript:getImages()")
        { value ->
            if (value != null && value != "" && value != "null") {
                //value 待处理的字符串
                val unquoted = value.replace("\"", "")
                val imgStrings = unquoted.split("---")
                val lastIndex = imgStrings.indexOfLast { it.isNotEmpty() }
                imageDataSource = if (lastIndex >= 0) imgStrings.take(lastIndex + 1) else emptyList()

            }
        }

    }

    private var imageDataSource: List<String>? = null


    private fun setWebImageClick() {
        // Gives every img present at the moment a click handler that passes its src to showBigImg.
        mWebView?.loadUrl("javascript:(function(){" +
                "var imgs=document.getElementsByTagName(\"img\");" +
                "for(var i=0;i<imgs.length;i++){" +
                "imgs[i].onclick=function(){" +
                "window.jsCallJavaObj.showBigImg(this.src);" +
                "}" +
                "}" +
                "})()")
    }

    /**
     * Null does nothing; isReward alone decides whether the panel is shown with reward_info or
     * hidden.
     */
    private fun showRewardInfo(bean: HomeNewsBean?) {
        bean ?: return
        if (bean.isReward) {
            mBinding.viewRewardInfo.visible()
            mBinding.viewRewardInfo.setData(bean.reward_info)
        } else {
            mBinding.viewRewardInfo.gone()
        }
    }

    private var mAgentWeb: AgentWeb? = null
    private var mWebView: WebView? = null

    /**
     * 7 and 8 match WebView.HitTestResult SRC_ANCHOR_TYPE and SRC_IMAGE_ANCHOR_TYPE, and 0 matches
     * UNKNOWN_TYPE. An "http…" link of type 7 or 8 opens in startWebActivity; a non-http link of
     * those types returns false. A type-0 request with any non-empty URL is consumed without
     * navigating.
     */
    private fun handleClickJump(type: Int?, url: String?): Boolean {
        //type等于7为链接，8为图片链接，0为未知类型
        //返回true说明点击链接成功，返回false说明点击链接失败，需要进一步判断
        if (type == 7 || type == 8) {
            if (url != null && url.startsWith("http")) {
                startWebActivity("", url)
                return true
            }
        } else if (type == 0) {
            if (!url.isNullOrEmpty()) {
                return true
            }
        }
        return false
    }

    private var picUtils: PicUtils? = null
    /**
     * PicUtils is created on first use. The image is processed on a single background thread and
     * onSuccess hides the loading view and reports the result.
     */
    private fun saveBmpToDCIM(picUrl: String) {
        if (picUtils == null) {
            picUtils = PicUtils()
        }
        showLoading()
        PictureThreadUtils.executeBySingle(object :
            PictureThreadUtils.SimpleTask<String>() {
            override fun doInBackground(): String {
                return picUtils!!.showLoadingImage(baseContext, picUrl)
            }

            override fun onSuccess(result: String) {
                hideLoading()
                picUtils!!.onSuccessful(baseContext, result)
            }
        })
    }


    /**
     * The retry button on the load-status page fetches the article again.
     */
    override fun onRetryBtnClick() {
        loadNewsData()
    }


    /**
     * The chrome client is given the fullVideo container for full-screen video playback.
     */
    fun initWebViewClient() {
        mWebViewClient = WebViewClient()
        mWebChromeClient = VideoWebChromeClient(mBinding.fullVideo)

    }

    private var mWebViewClient: WebViewClient? = null
    private lateinit var mWebChromeClient: WebChromeClient


    private fun showComment() {
        mBinding.nsDetailBg.smoothScrollTo(0, mBinding.llComment.y.toInt())
    }


    /**
     * Scrolls to the reward panel, then refreshes its data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRewardSuccess(event: RewardSuccessEvent) {
        mBinding.nsDetailBg.smoothScrollTo(0, mBinding.viewRewardInfo.y.toInt())
        reloadRewardInfo()
    }


    /**
     * Unlike postCollection, no login check is made here. like_status 1 is treated as an unlike:
     * with like_num 5 it becomes 4 and the like flags are cleared. Any other status adds one, sets
     * the flags and logs a collection point. A failure shows the server message and skips
     * onSuccess.
     */
    private fun postLike(onSuccess: () -> Unit) {
        detailModel?.let {
            mViewModel.postLike(
                flag = 1,
                n_id = it.n_id ?: "",
                n_type = it.n_type ?: 1,
                n_title = it.n_title ?: "",
                n_cover_url = it.n_cover_url,
                checkedStatus = it.is_like(),
                u_id = it.u_id
            ) { isSuccess, like_status, msg ->
                if (isSuccess) {
                    detailModel?.let {
                        if (like_status == 1) {
                            it.like_num--
                            it.set_like(0)
                            it.isLike = false
                        } else {
                            it.like_num++
                            it.set_like(1)
                            it.isLike = true
                            collectionPoint(CollectPointPostModel("", "", detailModel?.n_id.toString()))
                        }
                    }
                    onSuccess()
                } else {
                    ToastUtils.showShort(msg)
                }
            }
        }
    }

    /**
     * Requires login first. flag 2 asks to remove the collection when isCollect is set, otherwise
     * 1 adds it. A returned status of 2 clears the collected flags, and any other status sets
     * them.
     */
    fun postCollection(onSuccess: () -> Unit) {
        //首先检测是否登录了，如果没有登录则需要先登录再操作
        if (!checkLogin(
                false,
                LoginSuccessModel(LOGIN_FROM_COLLECTION),
                loginActivityResult
            )
        ) {
            return
        }
        detailModel?.let {
            mViewModel.postCollection(
                n_id = it.n_id ?: "",
                n_type = it.n_type ?: 1,
                n_title = it.n_title ?: "",
                n_cover_url = it.n_cover_url,
                flag = if (it.isCollect) 2 else 1,
                u_id = it.u_id
            ) { isSuccess, status, msg ->
                if (isSuccess) {
                    // 收藏成功，更新收藏标识
                    if (status == 2) {
                        detailModel?.set_collection(0)
                        detailModel?.isCollect = false
                        ToastUtils.showShort("取消收藏成功")
                    } else {
                        detailModel?.set_collection(1)
                        detailModel?.isCollect = true
                        ToastUtils.showShort("")
                    }
                    onSuccess()
                } else {
                    ToastUtils.showShort(msg)
                }
            }
        }

    }


    override fun onPause() {
        super.onPause()
        // Clearing the current article while paused lets ReadNewsPop know this article is no
        // longer in front.
        ReadNewsPop.getInstance(this).setCurrentOpenArticleId(null)
    }

    private var stayTime = 0L

    override fun onResume() {
        // stayTime is reset on every resume. Follow visibility is checked again in case login
        // changed, and the player is told this article is current.
        stayTime = System.currentTimeMillis()
        mAgentWeb?.webLifeCycle?.onResume()
        super.onResume()
        detailModel?.let {
            if (!isLogin() || it.u_id != getUserInfo().u_id) {
                mBinding.cbNavFollow.visible()
            } else {
                mBinding.cbNavFollow.gone()
            }
        }
        ReadNewsPop.getInstance(this).setCurrentOpenArticleId(detailId)

    }


    private var currentMS = 0L


    override fun onDestroy() {
        mAgentWeb?.webLifeCycle?.onDestroy()
        mBinding.commentList.clear()
        // The listener is removed through the application context, so the call does not depend on
        // this activity's context.
        ReadNewsPop.getInstance(applicationContext).removeListener(playerStatusListener)
        super.onDestroy()
    }


    /**
     * Kotlin interface whose single method is exposed to page JavaScript through the object added
     * in loadHtmlWebView.
     */
    private interface JsCallJavaObj {
        // 定义跟JS交互的方法
        fun showBigImg(url: String)
    }

    /**
     * Reply target for the next comment, written only through setCommentParam.
     */
    var c_id = ""
    var to_u_id = ""
    var type = 1
    var parentCId: String? = null
    var nike_name: String? = null
    /**
     * Reply taps from the comment list store the target and open the input with the same values.
     */
    override fun onClickCommentReply(
        type: Int,
        parentCId: String,
        c_id: String,
        to_u_id: String,
        nike_name: String
    ) {
        setCommentParam(type, parentCId, c_id, to_u_id, nike_name)
        showCommentInputDialog(type, parentCId, c_id, to_u_id, nike_name)
    }

    override fun onClickImageHeader(u_id: String) {
        startPersonalPageActivity(u_id)
    }

    override fun showCommentLoading() {
        showLoading()
    }

    override fun hiddenCommentLoading() {
        hideLoading()
    }

    /**
     * Keeps the model, title and bottom count in step with the list. Unlike reloadView, a count of
     * zero shows "0" here.
     */
    override fun onNumChanged(changed: Int) {
        detailModel?.comment_num = changed
        mBinding.tvCommentTitle.text = "" + changed
        mBinding.detailBottom.setNumbers(changed)
    }

    private lateinit var loginActivityResult: ActivityResultLauncher<Intent>

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results that carry data go on. Request code 2300 is the comment input:
        // the new comment is inserted, and if it started from the bottom bar the scroll waits for
        // layout via post. The second callback clears the flag.
        if (resultCode != Activity.RESULT_OK) return
        data ?: return
        when (requestCode) {
            2300 -> {
                parseAtCommentResult(data, resultCode, {
                    mBinding.commentList.insetComment(it)
                    if (clickBottomComment) {
                        mBinding.commentList.post { showComment() }
                    }
                }, { clickBottomComment = false })
            }
        }
    }


    private var clickBottomComment = false


    /**
     * The defaults describe a top-level comment on the article: type 1, no parent and no target
     * user.
     */
    fun setCommentParam(
        type: Int = 1,
        parentCId: String? = null,
        c_id: String = "",
        to_u_id: String = "",
        nike_name: String? = null
    ) {
        this.type = type
        this.parentCId = parentCId
        this.c_id = c_id
        this.to_u_id = to_u_id
        this.nike_name = nike_name
    }


    /**
     * Without login, the bottom-bar flag is cleared and nothing opens. An empty to_u_id addresses
     * the comment to the article's author.
     */
    fun showCommentInputDialog(
        type: Int = 1,
        parentCId: String? = null,
        c_id: String = "",
        to_u_id: String = "",
        nike_name: String? = null
    ) {
        if (!checkLogin()) {
            clickBottomComment = false
            return
        }
        startAtComment(
            this,
            type,
            detailModel,
            to_u_id.ifEmpty { detailModel?.u_id },
            c_id,
            parentCId,
            nike_name
        )
    }

    /**
     * Intent extra keys read in initParams.
     */
    companion object {
        const val U_ID = ""
        const val DETAIL_ID = "detail_id"
        const val CATEGORY_ID = "category_id"
        const val OPTION_TYPE = "option_type"
        const val P_TYPE = "p_type"
        const val P_TYPE_ID = "p_type_id"
        const val ENCODE_ID = "encode_id"
        const val IS_MINE = "is_mine"

    }
}

/*
 * Shows one live stream's detail page: it loads the stream through the view model, then drives the
 * header, the password gate, the tabs, the player and the overlays for each live status from the
 * loaded model. initData depends on videoId set in initView, and initVideoStatus depends on the
 * executor created there. For a scheduled stream, a one-second countdown runs and reloads the data
 * when it ends. While the stream is live at load time, a background executor polls the watch count
 * and status every ten seconds. Both stop in onDestroy. Two extension functions at the end open
 * this screen with its intent extras.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.EditText
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import cn.sharesdk.framework.Platform
import com.blankj.utilcode.util.KeyboardUtils
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.loadDefault
import com.ralnenor.lib_base.ext.startActivity
import com.ralnenor.lib_base.ext.tryGet
import com.ralnenor.lib_base.utils.formatTime
import com.ralnenor.lib_base.utils.getColorIsGray
import com.ralnenor.lib_base.utils.toastShort
import com.ralnenor.module_community.activity.ReportNewActivity
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.NormalFragmentAdapter
import com.ralnenor.module_main.databinding.ActivityLiveVideoDetailBinding
import com.ralnenor.module_main.fragment.ImageAndTextLiveVideoFragment
import com.ralnenor.module_main.fragment.LiveVideoChatFragment
import com.ralnenor.module_main.fragment.LiveVideoIntroduceFragment
import com.ralnenor.module_main.manager.checkLogin
import com.ralnenor.module_main.manager.getUserInfo
import com.ralnenor.module_main.manager.isLogin
import com.ralnenor.module_main.model.LiveDetailModel
import com.ralnenor.module_main.model.LiveDetailStatus
import com.ralnenor.module_main.model.LiveDetailType
import com.ralnenor.module_main.model.N_TYPE_LIVE
import com.ralnenor.module_main.model.SetLivingDataEvent
import com.ralnenor.module_main.model.setIdentifyIcon
import com.ralnenor.module_main.utils.CollectPointPostModel
import com.ralnenor.module_main.utils.GlobalData
import com.ralnenor.module_main.utils.collectionPoint
import com.ralnenor.module_main.utils.dingPageViewLog
import com.ralnenor.module_main.utils.share.ShareEnum
import com.ralnenor.module_main.utils.share.basicShare
import com.ralnenor.module_main.utils.showLiveVideoConfirmDialog
import com.ralnenor.module_main.utils.showNormalDialog
import com.ralnenor.module_main.utils.transformNumForW
import com.ralnenor.module_main.vm.LiveVideoDetailViewModel
import com.ralnenor.module_main.widget.liveDescCountTime
import com.ralnenor.module_main.widget.video.SwitchVideoModel
import com.gyf.immersionbar.ImmersionBar
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast
import me.drarebex.utils.ui.ToastUtils
import org.greenrobot.eventbus.EventBus

/**
 * 直播视频详情
 */
class LiveVideoDetailActivity : BaseActivity<LiveVideoDetailViewModel, ActivityLiveVideoDetailBinding>() {
    /**
     * Used as the GSY play tag when the player is built in initPlayVideoFirstData.
     */
    private val TAG: String = "LiveVideoDetailActivity"
    /**
     * Parallel to fragments: the title at index i labels the fragment at index i, and both lists
     * are cleared and rebuilt together.
     */
    private val titles = ArrayList<String>()
    /**
     * When comments are allowed, index 1 always holds the LiveVideoChatFragment, and other methods
     * cast fragments[1] on that basis.
     */
    private val fragments = ArrayList<Fragment>()

    private lateinit var liveVideoIntroduceFragment: LiveVideoIntroduceFragment
    private lateinit var textAndImageFragment: ImageAndTextLiveVideoFragment
    private var option_type: String? = null
    private var category_id: String? = null

    //用于上报数据使用
    private var p_type: String = "-"
    /**
     * Falls back to "-" when the extra is absent, and is passed to dingPageViewLog after a
     * successful load.
     */
    private var p_type_id: String = "-"

    /**
     * Read from the intent in initView, and empty when the extra is missing. Used for data
     * requests, subscribing, the read mark and the report screen.
     */
    var videoId = ""
    var videoIntroduce: String = ""
    /**
     * Starts as the cover passed in the intent and is replaced by shareLogo (or "") once the model
     * loads. It serves as the thumbnail and the share image.
     */
    var videoLogo: String = ""
    var videoShare: String = ""
    var videoTitle: String = ""

    /**
     * Created with two threads in initView and used only for the ten-second polling. The
     * isInitialized check in onDestroy covers a destroy before creation.
     */
    private lateinit var scheduled: ScheduledThreadPoolExecutor
    /**
     * Cleared in onDestroy so the countdown stops emitting and its end callbacks no longer call
     * initData.
     */
    private var isContinueCutDown = true
    /**
     * True while the comment input is open, so onPause keeps the video playing. The second
     * callback in onActivityResult resets it.
     */
    private var isShowCommentInput = false
    /**
     * Registered in initViewObservable and handed to checkLogin for follow, so a finished login
     * can resume the follow.
     */
    private var loginActivityResult: ActivityResultLauncher<Intent>? = null

    /**
     * Applies the translucent theme pair through setFontTheme and returns false.
     */
    override fun isCommonTheme(): Boolean {
        setFontTheme(R.style.Theme_AppCompat_Translucent, R.style.Theme_AppCompat_TranslucentFontSong)
        return false
    }

    /**
     * Missing extras leave category_id and option_type null, and they leave p_type and p_type_id
     * at "-".
     */
    override fun initParams() {
        category_id = intent.getStringExtra(CATEGORY_ID)
        option_type = intent.getStringExtra(OPTION_TYPE)
        p_type = intent.getStringExtra(P_TYPE) ?: "-"
        p_type_id = intent.getStringExtra(P_TYPE_ID) ?: "-"
    }

    /**
     * Requests the stream without a password (null). On success, the model drives the UI and two
     * tracking calls fire. On failure, the default tabs are built first so the pager is not empty.
     * Then code 41001 opens a dialog that finishes the activity, and any other code shows a toast.
     */
    override fun initData() {
        mViewModel.requestLiveVideoData(videoId, null, {
            initVideoStatus(it)
            dingPageViewLog(it, "-", "-", p_type, formatTime(), p_type_id)
            collectionPoint(CollectPointPostModel("EB1010", "UE0011", videoId))
        }, { code, msg ->
            initOtherData()
            when (code) {
                41001 -> {
                    //详情页直播被下线刷新首页数据
                    showNormalDialog(this, msg ?: "此直播已下线", 1) {
                        finish()
                    }
                }
                else -> {
                    (msg ?: "获取直播信息失败").toast()
                }
            }
        })
        // Runs straight after the request call, apart from its callbacks, so it shows the intent
        // cover (or an earlier shareLogo on a repeated call).
        if (!videoLogo.isEmpty()) {
            mBinding.ivThumb.loadDefault(videoLogo)
        }
    }

    /**
     * Wires the appointment button and, for a start time still in the future, a per-second
     * countdown. A null model changes nothing.
     */
    private fun initLiveNotice(model: LiveDetailModel?) {
        if (model == null) {
            return
        }
        initNoticeStatus()
        // Uses the liveOrder value captured at click time. On success it flips the flag locally
        // and redraws the label without reloading.
        mBinding.tvMakeNotice.setOnClickListener {
            if (checkLogin()) {
                currentLivingInfo?.let { info ->
                    mViewModel.subscribe(videoId, info.liveOrder) {
                        currentLivingInfo?.liveOrder = !info.liveOrder
                        initNoticeStatus()
                    }
                }
            }
        }
        // timestamp is compared with the current time in whole seconds. When it is missing,
        // countTime stays 0 and no countdown starts.
        val timestamp = model.timestamp
        var countTime = 0L
        timestamp?.apply {
            countTime = timestamp - System.currentTimeMillis() / 1000
        }

        if (countTime <= 0L) {
            return
        }
        // take(countTime) caps the ticks, and takeWhile ends the stream once the page is
        // destroyed. Example: countTime 90 gives 90 ticks shown as 90, 89, …, 1, then completion.
        Observable.interval(1, TimeUnit.SECONDS, Schedulers.trampoline())
                .take(countTime)
                .takeWhile { isContinueCutDown }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Post-decrement shows the current remaining seconds before lowering the
                    // count, so the first tick shows the full count.
                    var timeNum = countTime--
                    timeNum.liveDescCountTime(mBinding.tvCountDownDay, mBinding.tvCountDownHour, mBinding.tvCountDownMin, mBinding.tvCountDownSeconds)
                }, {
                    // On an error or on completion, the detail is requested again so the new live
                    // status is shown, but only while the page is alive.
                    if (isContinueCutDown) {
                        initData()
                    }
                }, {
                    if (isContinueCutDown) {
                        initData()
                    }
                }, { countTimeDisposable = it })
    }

    /**
     * A null model or a false liveOrder shows "预约" unselected, and true shows "已预约" selected.
     */
    private fun initNoticeStatus() {
        mBinding.tvMakeNotice.text = if (currentLivingInfo?.liveOrder == true) "已预约" else "预约"
        mBinding.tvMakeNotice.isSelected = currentLivingInfo?.liveOrder ?: false
    }

    /**
     * Null until the first successful load. Most click handlers toast or return while it is null,
     * and the follow, like and appointment callbacks change its fields in place.
     */
    internal var currentLivingInfo: LiveDetailModel? = null
    /**
     * type, parentCId, c_id, to_u_id and nike_name are set together by setCommentParam. The
     * login-result callback reuses them to reopen the comment input.
     */
    private var type = 1//评论的type
    internal var parentCId: String? = null //评论的父级id
    internal var c_id = "" //回复的精确到某条评论的id
    internal var to_u_id = "" //所需要回复的用户id
    private var nike_name: String? = null //如果为跟随评论需要一个nikeMae加上（标记着谁）

    /**
     * Applies a loaded model. The header and count label come first. A password-protected stream
     * stops there until unlocked. The rest sets the comment button, the share fields, the tabs,
     * the chat notice, the status overlays, polling and the player.
     */
    internal fun initVideoStatus(model: LiveDetailModel?) {
        if (model == null) {
            return
        }
        currentLivingInfo = model
        mBinding.liveAvatar.load(model.avatar, R.drawable.default_avatar)
        mBinding.ivCert.setIdentifyIcon(model.authenticationType)
        mBinding.tvLiveName.text = model.nickname
        initAttentionStatus()
        // The label suffix follows the status: appointments for a notice, viewers for finished or
        // live, plays for playback. Example: a notice with liveOrderNum 0 hides the label.
        if (model.liveStatus == LiveDetailStatus.LIVING_NOTICE.value) {
            mBinding.tvLiveingNumber.text = transformNumForW(model.liveOrderNum) + "人预约"
            mBinding.tvLiveingNumber.visibility = if (model.liveOrderNum > 0) View.VISIBLE else View.GONE
        } else if (model.liveStatus == LiveDetailStatus.LIVING_FINISH.value) {
            mBinding.tvLiveingNumber.text = transformNumForW(model.virtualOnline) + "人观看"
            mBinding.tvLiveingNumber.visibility = if (model.virtualOnline > 0) View.VISIBLE else View.GONE
        } else if (model.liveStatus == LiveDetailStatus.LIVING_PLAYBACK.value) {
            mBinding.tvLiveingNumber.text = transformNumForW(model.virtualOnline) + "次播放"
            mBinding.tvLiveingNumber.visibility = if (model.virtualOnline > 0) View.VISIBLE else View.GONE
        } else {
            mBinding.tvLiveingNumber.text = transformNumForW(model.virtualOnline) + "人在看"
            mBinding.tvLiveingNumber.visibility = if (model.virtualOnline > 0) View.VISIBLE else View.GONE
        }
        // Until checkPassword succeeds, a protected stream skips the tabs, overlays and player. On
        // success it calls this method again with passwordPassed set, so the early return is
        // skipped.
        if (!passwordPassed && model.liveAccess) {
            //权限验证
            checkPassword()
            return
        }

        if (model.nmAllowCmt) {
            mBinding.tvShowComment.visibility = View.VISIBLE
        } else {
            mBinding.tvShowComment.visibility = View.INVISIBLE
        }


        // These must be set before the tabs are built, because the intro fragment receives
        // videoIntroduce and videoTitle there.
        videoIntroduce = model.liveDescription
        videoShare = model.shareUrl
        videoLogo = model.shareLogo ?: ""
        videoTitle = model.nmTitle

        //直播视频图文专用（区别于liveType）
        if (model.imageText) {
            initWithImageAndTextLive()
            textAndImageFragment.setData(videoId)
        } else {
            initOtherData()
        }

        // Both tab builders put the chat fragment at index 1 when nmAllowCmt is true, which the
        // cast relies on. The event carries whether the stream is live and its onlineId.
        if (model.nmAllowCmt) {//判断是否允许聊天
            (fragments[1] as LiveVideoChatFragment).setNotice(model.official)
            EventBus.getDefault().post(SetLivingDataEvent(currentLivingInfo?.liveStatus == LiveDetailStatus.LIVING.value, currentLivingInfo?.onlineId
                    ?: ""))
        }

        if (model.liveStatus == LiveDetailStatus.LIVING_NOTICE.value) {//预约直播
            mBinding.rlVideoCantClick.visibility = View.VISIBLE
            mBinding.clMakeAppointment.visibility = View.VISIBLE
            initLiveNotice(model)
        }

        //直播视频结束
        if (model.liveStatus == LiveDetailStatus.LIVING_FINISH.value) {
            mBinding.rlVideoCantClick.visibility = View.VISIBLE
            mBinding.clLivingEnd.visibility = View.VISIBLE
        }

        // Polling starts only for a stream that is live when loaded. The first run comes after 10
        // seconds and then every 10 seconds until onDestroy shuts the executor down.
        if (model.liveStatus == LiveDetailStatus.LIVING.value) {
            scheduled.scheduleAtFixedRate({
                refreshWatchNumAndLiveStatus()
            }, 10, 10, TimeUnit.SECONDS)
        }

        //直播类型视频还是图片
        if (model.liveType == LiveDetailType.LIVING_IMAGE.value) {
            mBinding.ivThumb.visibility = View.VISIBLE
            mBinding.videoPlay.visibility = View.GONE
            mBinding.ivFirstPlay.visibility = View.GONE
            mBinding.ivThumb.loadDefault(model.nmCoverUrls.tryGet(0))
        } else {
            mBinding.ivThumb.visibility = View.GONE
            initPlayVideoFirstData(model)
            // A live stream marked disconnected gets the blocking and interrupt overlays, and the
            // player stays hidden.
            if (model.liveStatus == LiveDetailStatus.LIVING.value && model.disconnect) {
                mBinding.rlVideoCantClick.visibility = View.VISIBLE
                mBinding.rlLiveInterrupt.visibility = View.VISIBLE
            } else {
                mBinding.videoPlay.visibility = View.VISIBLE
                // Playback waits for the play button. A live stream starts at once without the
                // bottom seek bar, and other statuses show neither.
                if (model.liveStatus == LiveDetailStatus.LIVING_PLAYBACK.value) {
                    mBinding.ivFirstPlay.visibility = View.VISIBLE
                } else {
                    mBinding.ivFirstPlay.visibility = View.GONE
                }
                //进入了直播页面则自动播放
                if (model.liveStatus == LiveDetailStatus.LIVING.value) {
                    mBinding.videoPlay.setBottomSeekBarGone()
                    mBinding.videoPlay.startPlayLogic()
                }
            }
        }

    }

    /**
     * Setting its visibility inflates the stub. etPassword is looked up only after that, because
     * findViewById returns null before inflation and the non-null lazy would then fail.
     */
    internal val vsPassword: ViewStub by lazy { findViewById<ViewStub>(R.id.vsPassword) }
    internal val etPassword: EditText by lazy { findViewById<EditText>(R.id.vsText) }
    /**
     * Set after the server accepts a password. It lets initVideoStatus pass the access check for
     * the rest of this activity.
     */
    internal var passwordPassed = false
    /**
     * Reveals the password input with the keyboard. Confirm rejects empty text with a toast and
     * otherwise re-requests with the password. On success it hides the input and re-applies the
     * stored currentLivingInfo. Failures show the server message.
     */
    private fun checkPassword() {
        vsPassword.visibility = View.VISIBLE
        etPassword.requestFocus()
        KeyboardUtils.showSoftInput(etPassword)
        findViewById<View>(R.id.vsConfirm).onDebouncedClick {
            val password = etPassword.text.toString()
            if (password.isEmpty()) {
                "请输入密码".toastShort()
                return@onDebouncedClick
            }
            mViewModel.requestLiveVideoData(videoId, password, {
                KeyboardUtils.hideSoftInput(etPassword)
                vsPassword.visibility = View.GONE
                passwordPassed = true
                initVideoStatus(currentLivingInfo)
            }, { _, msg -> msg.toastShort() })
        }

    }

    /**
     * Builds the player with a cover image, with titles hidden and with touch gestures off while
     * live. It sets up three quality choices, and each falls back to def when its own URL is
     * empty.
     */
    private fun initPlayVideoFirstData(model: LiveDetailModel) {
        val imageView = ImageView(this)
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP)
        imageView.loadDefault(model.nmCoverUrls.tryGet(0))
        mBinding.videoPlay.titleTextView.visibility = View.GONE
        mBinding.videoPlay.backButton.visibility = View.GONE
        // 增加封面
        getGSYVideoOptionBuilder()
                .setThumbImageView(imageView)
                .setCacheWithPlay(false)
                .setPlayTag(TAG)
                .setIsTouchWiget(model.liveStatus != LiveDetailStatus.LIVING.value)
                .build(mBinding.videoPlay)

        // Example: when flow is empty, the "流畅" entry plays def. The list order is 流畅, 标准, 高清.
        val flowVideoUrl = if (TextUtils.isEmpty(model.liveUrls?.flow)) model.liveUrls?.def else model.liveUrls?.flow
        val flowVideoModel = SwitchVideoModel("流畅", flowVideoUrl)

        val standardVideoUrl = if (TextUtils.isEmpty(model.liveUrls?.flv)) model.liveUrls?.def else model.liveUrls?.flv
        val standardVideoModel = SwitchVideoModel("标准", standardVideoUrl)

        val hdVideoUrl = if (TextUtils.isEmpty(model.liveUrls?.hd)) model.liveUrls?.def else model.liveUrls?.hd
        val hdVideoModel = SwitchVideoModel("高清", hdVideoUrl)

        val urls: MutableList<SwitchVideoModel> = ArrayList()

        urls.add(flowVideoModel)
        urls.add(standardVideoModel)
        urls.add(hdVideoModel)

        mBinding.videoPlay.setUp(urls, false, "")
    }

    /**
     * 默认的几个fragment
     */
    private fun initOtherData() {
        titles.clear()
        fragments.clear()
        titles.add("简介")
        liveVideoIntroduceFragment = LiveVideoIntroduceFragment()
        fragments.add(liveVideoIntroduceFragment)
        //是否允许评论来处理
        if (currentLivingInfo?.nmAllowCmt == false) {//如果是false则不允许评论
        } else {
            titles.add("聊天")
            fragments.add(LiveVideoChatFragment(currentLivingInfo?.onlineId
                    ?: "", currentLivingInfo?.official
                    ?: ""))
        }

        liveVideoIntroduceFragment.setData(videoIntroduce, videoTitle)
        mBinding.viewPager.setAdapter(NormalFragmentAdapter(supportFragmentManager, fragments, titles))
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager, false)
        mBinding.viewPager.offscreenPageLimit = 2
        mBinding.viewPager.currentItem = 0
    }

    /**
     * Same as initOtherData plus a third "图文" tab, which it stores in textAndImageFragment for
     * setData. It does not change offscreenPageLimit.
     */
    private fun initWithImageAndTextLive() {
        titles.clear()
        fragments.clear()
        titles.add("简介")
        liveVideoIntroduceFragment = LiveVideoIntroduceFragment()
        fragments.add(liveVideoIntroduceFragment)
        //是否允许评论来处理
        if (currentLivingInfo?.nmAllowCmt == false) {//如果是false则不允许评论
        } else {
            titles.add("聊天")
            fragments.add(LiveVideoChatFragment(currentLivingInfo?.onlineId
                    ?: "", currentLivingInfo?.official
                    ?: ""))
        }
        titles.add("图文")
        textAndImageFragment = ImageAndTextLiveVideoFragment()
        fragments.add(textAndImageFragment)

        liveVideoIntroduceFragment.setData(videoIntroduce, videoTitle)
        mBinding.viewPager.setAdapter(NormalFragmentAdapter(supportFragmentManager, fragments, titles))
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager, false)
        mBinding.viewPager.currentItem = 0
    }

    /**
     * Reads the intent extras, marks videoId as read in GlobalData and wires the player, back,
     * play, follow and avatar buttons. It also creates the executor that initVideoStatus uses for
     * polling.
     */
    override fun initView() {
        ImmersionBar.with(this).statusBarView(mBinding.viewStatus).init()
        // mViewModel is assigned here, and initData uses it.
        mViewModel = ViewModelProvider(this).get(LiveVideoDetailViewModel::class.java)
        videoId = intent.getStringExtra(INTENT_KET_VIDEO_ID) ?: ""
        GlobalData.makeNewsAlreadyReadState(videoId)
        videoIntroduce = intent.getStringExtra(INTENT_KET_VIDEO_INTRODUCE) ?: ""
        videoLogo = intent.getStringExtra(INTENT_KET_VIDEO_LOGO) ?: ""
        videoShare = intent.getStringExtra(INTENT_KET_VIDEO_SHARE_URL) ?: ""
        videoTitle = intent.getStringExtra(INTENT_KET_VIDEO_TITLE) ?: ""

        mBinding.videoPlay.setEnlargeImageRes(R.drawable.live_video_full_screem_icon)
        mBinding.videoPlay.setShrinkImageRes(R.drawable.live_video_cancel_full_screem)
        // Full screen enters the window-fullscreen mode and lets the orientation helper rotate.
        // onBackPressed leaves it through backFromWindowFull.
        mBinding.videoPlay.fullscreenButton.setOnClickListener {
            mBinding.videoPlay.startWindowFullscreen(this, true, true)
            mBinding.videoPlay.orienUtils?.resolveByClick()
        }

        mBinding.ivCloseLive.setOnClickListener { onBackPressed() }

        mBinding.ivFirstPlay.setOnClickListener {
            mBinding.videoPlay.startPlayLogic()
            mBinding.ivFirstPlay.visibility = View.GONE
        }

        mBinding.tvAttention.setOnClickListener {
            if (currentLivingInfo == null) {
                ToastUtils.showShort("未获取到该用户信息，无法点击关注")
                return@setOnClickListener
            }
            // LOGIN_FROM_FOLLOW makes the login-result callback call followPerson after a login
            // started here.
            if (checkLogin(loginSuccessModel = LoginSuccessModel(LOGIN_FROM_FOLLOW), activityResult = loginActivityResult)) {
                followPerson()
            }
        }

        mBinding.liveAvatar.setOnClickListener {
            val live = currentLivingInfo
            if (live == null) {
                ToastUtils.showShort("未获取当前直播者信息！")
                return@setOnClickListener
            }
            startPersonalPageActivity(live.userId)
        }

        scheduled = ScheduledThreadPoolExecutor(2)
    }

    /**
     * Toggles the follow: attention true sends 2 and anything else sends 1. Example: sending 1
     * successfully sets attention true. Failures toast the server message.
     */
    internal fun followPerson() {
        val followType = if (currentLivingInfo?.attention == true) 2 else 1
        mViewModel.postFollow(currentLivingInfo?.userId ?: "", followType) { isSuccess, _, message ->
            if (isSuccess) {
                currentLivingInfo?.attention = followType == 1
                initAttentionStatus()
            } else {
                ToastUtils.showShort(message)
            }
        }
    }

    /**
     * Wires comment, like and share, and registers the login launcher. androidx requires this
     * registration before the activity is started.
     */
    override fun initViewObservable() {
        mBinding.tvShowComment.setOnClickListener {
            if (!checkLogin()) return@setOnClickListener
            if (currentLivingInfo == null) {
                ToastUtils.showShort("未获取视频信息，无法评论")
                return@setOnClickListener
            }
            setCommentParam()
            showCommentInputDialog()
        }

        mBinding.likeView.addLikeImage(R.drawable.ic_live_like)//设置点赞的图
        // The like animation runs on every tap unless gray mode is on. The request goes only while
        // like is false, so repeated taps do not post again.
        mBinding.ivLike.setOnClickListener {//点赞事件
            if (!getColorIsGray()) {
                mBinding.likeView.addFavor()//添加点赞效果
            }
            if (currentLivingInfo != null && currentLivingInfo?.like == false) {
                likeLive {}
            }
        }
        mBinding.ivShare.setOnClickListener {
            if (currentLivingInfo == null) {
                return@setOnClickListener
            }
            bottomShare()
        }

        // After login, LOGIN_FROM_FOLLOW retries following and LOGIN_FROM_COMMENT reopens the comment input
        // with the saved comment parameters.
        loginActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { it ->
            it.data?.parseLoginResult(it.resultCode) { result ->
                result?.apply {
                    // This type is the login result's own field, while the comment arguments are
                    // the activity's stored comment fields.
                    when (type) {
                        LOGIN_FROM_FOLLOW -> followPerson()
                        LOGIN_FROM_COMMENT -> {
                            showCommentInputDialog(this@LiveVideoDetailActivity.type, this@LiveVideoDetailActivity.parentCId,
                                    this@LiveVideoDetailActivity.c_id, this@LiveVideoDetailActivity.to_u_id)
                        }
                    }

                }
            }
        }
    }

    /**
     * Called with no arguments, it resets to a top-level comment with no reply target or hint
     * name.
     */
    fun setCommentParam(type: Int = 1, parentCId: String? = null, c_id: String = "", to_u_id: String = "", nike_name: String? = null) {
        this.type = type
        this.parentCId = parentCId
        this.c_id = c_id
        this.to_u_id = to_u_id
        this.nike_name = nike_name
    }

    /**
     * Share text comes from nmAbstract (or ""). The complaint option opens the report screen with
     * videoId, and other share options are left to basicShare.
     */
    private fun bottomShare() {
        val platform = Platform.ShareParams().apply {
            title = videoTitle
            text = currentLivingInfo?.nmAbstract ?: ""
            imageUrl = videoLogo
            url = videoShare
        }
        //分享
        basicShare(platform, showComplain = true, onShareClick = {
            if (it == ShareEnum.COMPLAINT) {
                startActivity<ReportNewActivity>("id" to videoId)
            }
        })
    }

    //点赞直播视频
    private fun likeLive(onSuccess: () -> Unit) {
        // Does nothing while no model is loaded. On success the like flag flips, false to true and
        // true to false.
        currentLivingInfo?.apply {
            mViewModel.likeLive(nmId) {
                currentLivingInfo?.like = currentLivingInfo?.like == false
                onSuccess()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only OK results with data and request code 2300 are handled.
        if (resultCode != Activity.RESULT_OK) return
        data ?: return
        if (requestCode == 2300) {
            // The first callback refreshes the chat tab: a live refresh while the stream is live,
            // a playback refresh otherwise. The second lets onPause pause video again.
            data.parseAtCommentResult(resultCode, {
                if (currentLivingInfo?.liveStatus == LiveDetailStatus.LIVING.value) {
                    (fragments[1] as LiveVideoChatFragment).refreshChatList(true)
                } else {
                    (fragments[1] as LiveVideoChatFragment).refreshChatListForPlayBack()
                }
            }, {
                this.isShowCommentInput = false
            })
        }

    }

    /**
     * 评论弹出框使用
     */
    fun showCommentInputDialog(type: Int = 1, parentCId: String? = null, c_id: String = "", to_u_id: String = "", nike_name: String? = null) {
        // Returns when not logged in. Otherwise it marks the input as shown so onPause keeps the
        // video playing.
        if (!checkLogin()) return
        isShowCommentInput = true
        startAtComment(type = type,
                n_id = currentLivingInfo?.onlineId,
                to_u_id = to_u_id.ifEmpty { currentLivingInfo?.userId },
                commentId = c_id,
                parentCId = parentCId,
                hintStr = nike_name?.let { "回复 $it" },
                title = currentLivingInfo?.nmTitle,
                n_type = N_TYPE_LIVE,
                bizType = 4)
    }

    /**
     * Hides the follow button on the user's own stream. Otherwise it shows "已关注" selected or "关注"
     * unselected from attention.
     */
    private fun initAttentionStatus() = mBinding.run {
        if (currentLivingInfo?.userId == getUserInfo().u_id) {
            tvAttention.visibility = View.GONE
        } else {
            tvAttention.visibility = View.VISIBLE
            if (currentLivingInfo?.attention == true) {
                tvAttention.text = "已关注"
                tvAttention.isSelected = true
            } else {
                tvAttention.text = "关注"
                tvAttention.isSelected = false
            }
        }

    }

    //通用配置
    private fun getGSYVideoOptionBuilder(): GSYVideoOptionBuilder {
        // Shared player settings with an empty header map. Callers override single options, such
        // as caching and touch, after calling this.
        val header: MutableMap<String, String> = HashMap()
        return GSYVideoOptionBuilder()
                .setCacheWithPlay(true)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setAutoFullWithSize(true)
                .setMapHeadData(header)
                .setNeedShowWifiTip(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1f)
                .setFullHideActionBar(true)
                .setFullHideStatusBar(true)
    }

    private var clickLickNum: Int = 0

    /**
     * While the comment input is open the video keeps playing.
     */
    override fun onPause() {
        super.onPause()
        if (!isShowCommentInput) {
            mBinding.videoPlay.onVideoPause()
        }
        clickLickNum = 0
    }

    override fun onResume() {
        super.onResume()
        mBinding.videoPlay.onVideoResume()
    }

    /**
     * The countdown flag is cleared first so pending countdown callbacks skip initData. Then
     * polling stops, and the player is released before super.
     */
    override fun onDestroy() {
        isContinueCutDown = false
        if (::scheduled.isInitialized) {
            scheduled.shutdownNow()
        }
        mBinding.videoPlay.release()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // The first back press from window fullscreen only leaves fullscreen.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return
        }
        //判断直播是否关注过并且是否登录了账号
        if (currentLivingInfo?.attention == false && isLogin()) {
            //未关注，并且已经登陆了弹出窗口
            showLiveVideoConfirmDialog(
                    this,
                    avatarUrl = currentLivingInfo?.avatar ?: "",
                    onConfirmListener = {
                        val followType = if (currentLivingInfo?.attention == true) 2 else 1
                        mViewModel.postFollow(currentLivingInfo?.userId ?: "", followType) { isSuccess, _, message ->
                            if (isSuccess) {
                                currentLivingInfo?.attention = followType == 1
                                ToastUtils.showShort("关注成功")
                            } else {
                                ToastUtils.showShort(message)
                            }
                            finishLivePage()
                        }
                    },
                    onCancelListener = {
                        //退出页面
                        finishLivePage()
                    }
            )

        } else {
            //退出页面
            finishLivePage()
        }

    }

    /**
     * Clears the player callbacks, then calls super.onBackPressed directly, skipping this class's
     * follow prompt.
     */
    internal fun finishLivePage() {
        mBinding.videoPlay.setVideoAllCallBack(null)
        super.onBackPressed()
    }

    /**
     * Intent extra keys. The Context launcher writes the first four as literal strings, which must
     * stay equal to these values.
     */
    companion object {
        const val CATEGORY_ID = "category_id"
        const val OPTION_TYPE = "option_type"
        const val P_TYPE = "p_type"
        const val P_TYPE_ID = "p_type_id"
        val INTENT_KET_VIDEO_ID = "intent_ket_video_id"
        val INTENT_KET_VIDEO_LOGO = "intent_ket_video_logo"
        val INTENT_KET_VIDEO_INTRODUCE = "intent_ket_video_introduce"
        val INTENT_KET_VIDEO_SHARE_URL = "intent_ket_video_share_url"
        val INTENT_KET_VIDEO_TITLE = "intent_ket_video_title"
    }

    /**
     * Binds the layout activity_live_video_detail.
     */
    override fun getDataBindingConfig(): DataBindingConfig = DataBindingConfig(R.layout.activity_live_video_detail)

    //倒计时的disposable
    lateinit var countTimeDisposable: Disposable

    /**
     * Runs on an executor thread every ten seconds. It returns while no model is loaded and
     * otherwise stores the new status and updates the overlays.
     */
    private fun refreshWatchNumAndLiveStatus() {
        val liveId = currentLivingInfo?.nmId ?: return
        mViewModel.getWatchNumAndLiveStatus(liveId) {
            currentLivingInfo?.apply {
                liveStatus = it.liveStatus
            }
            initVideoStatus(it.liveStatus, it.disconnect)
        }
    }

    /**
     * Updates only the overlays. Live or playback clears the blocker. An interrupted live shows
     * the interrupt overlay and hides the others, and otherwise the play button shows when the
     * player is idle. A notice re-runs initLiveNotice.
     */
    private fun initVideoStatus(liveStatus: Int, liveInterrupt: Boolean) = mBinding.run {
        if (liveStatus == LiveDetailStatus.LIVING.value || liveStatus == LiveDetailStatus.LIVING_PLAYBACK.value) {
            rlVideoCantClick.visibility = View.GONE
            if (liveStatus == LiveDetailStatus.LIVING.value && liveInterrupt) {
                rlVideoCantClick.visibility = View.VISIBLE
                rlLiveInterrupt.visibility = View.VISIBLE

                clMakeAppointment.visibility = View.GONE
                clLivingEnd.visibility = View.GONE
                ivFirstPlay.visibility = View.GONE
            } else if (!videoPlay.isInPlayingState) {
                ivFirstPlay.visibility = View.VISIBLE
            }
        }

        //预约直播
        if (liveStatus == LiveDetailStatus.LIVING_NOTICE.value) {
            rlVideoCantClick.visibility = View.VISIBLE
            clMakeAppointment.visibility = View.VISIBLE
            initLiveNotice(currentLivingInfo)
        }
        //直播视频结束
        if (liveStatus == LiveDetailStatus.LIVING_FINISH.value) {
            rlVideoCantClick.visibility = View.VISIBLE
            clLivingEnd.visibility = View.VISIBLE
        }
    }

}

/**
 * Opens the page from a loaded model. The logo extra is the first cover, or "" when the cover list
 * is null or empty. No p_type extras are set, so they read as "-".
 */
fun Activity.startLiveVideoDetail(model: LiveDetailModel) {
    val intent = Intent(this, LiveVideoDetailActivity::class.java)
    intent.putExtra(LiveVideoDetailActivity.INTENT_KET_VIDEO_ID, model.nmId)
    intent.putExtra(LiveVideoDetailActivity.INTENT_KET_VIDEO_INTRODUCE, model.liveDescription)
    intent.putExtra(
        LiveVideoDetailActivity.INTENT_KET_VIDEO_LOGO, if (model.nmCoverUrls.isNullOrEmpty()) {
            ""
        } else {
            model.nmCoverUrls!![0]
        }
    )
    intent.putExtra(LiveVideoDetailActivity.INTENT_KET_VIDEO_SHARE_URL, "model.url")
    intent.putExtra(LiveVideoDetailActivity.INTENT_KET_VIDEO_TITLE, model.nmTitle)
    startActivity(intent)
}

/**
 * A null video_id opens nothing. The introduce and share extras are empty strings, so they are
 * filled only after the model loads.
 */
fun Context.startLiveVideoDetail(
    video_id: String?,
    title: String? = null,
    coverUrl: String? = null,
    p_type: String = "-",
    p_type_id: String = "-",
    category_id: String? = null,
    option_type: String? = null,
) {
    if (video_id == null) {
        return
    }
    val intent = Intent(this, LiveVideoDetailActivity::class.java)
    intent.putExtra(LiveVideoDetailActivity.INTENT_KET_VIDEO_ID, video_id)
    intent.putExtra(LiveVideoDetailActivity.INTENT_KET_VIDEO_INTRODUCE, "")
    intent.putExtra(LiveVideoDetailActivity.INTENT_KET_VIDEO_LOGO, coverUrl)
    intent.putExtra(LiveVideoDetailActivity.INTENT_KET_VIDEO_SHARE_URL, "")
    intent.putExtra(LiveVideoDetailActivity.INTENT_KET_VIDEO_TITLE, title)
    intent.putExtra("p_type", p_type)
    intent.putExtra("p_type_id", p_type_id)
    intent.putExtra("category_id", category_id)
    intent.putExtra("option_type", option_type)
    startActivity(intent)
}

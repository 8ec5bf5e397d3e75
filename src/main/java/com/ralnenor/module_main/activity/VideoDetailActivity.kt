/*
 * Shows a vertically swipeable feed of video details in one player view and keeps urlList, whose
 * indexes match the player's pages. initData picks one of three view-model loaders from the launch
 * extras (hot list, collection or default). Results arrive through detailList and are appended to
 * both the player and urlList. Reaching the last page calls the same kind of loader again for
 * more. Player actions such as like, follow, comment, share and next-in-series come back through
 * an OnVideoPostListener, and follow and comment first pass a login check whose result launcher
 * resumes the interrupted action. The top-level helpers start this activity with the extras it
 * reads.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.toBundle
import com.ralnenor.lib_base.ext.tryGet
import com.ralnenor.lib_base.utils.formatTime
import com.ralnenor.lib_base.utils.logError
import com.ralnenor.lib_base.utils.toastShort
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityVideoDetailBinding
import com.ralnenor.module_main.manager.checkLogin
import com.ralnenor.module_main.manager.userInfo
import com.ralnenor.module_main.model.ClearPositionEvent
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HotTopicModel
import com.ralnenor.module_main.utils.CollectPointPostModel
import com.ralnenor.module_main.utils.GlobalData
import com.ralnenor.module_main.utils.collectionPoint
import com.ralnenor.module_main.utils.dingPageViewLog
import com.ralnenor.module_main.utils.returnShowByGray
import com.ralnenor.module_main.utils.showNormalDialog
import com.ralnenor.module_main.view.OnVideoPostListener
import com.ralnenor.module_main.vm.VideoDetailViewModel
import com.gyf.immersionbar.ImmersionBar
import me.drarebex.utils.ktx.onDebouncedClick
import org.greenrobot.eventbus.EventBus

/**
 * 视频详情，支持上下滑动切换
 */
class VideoDetailActivity : BaseActivity<VideoDetailViewModel, ActivityVideoDetailBinding>() {
    /**
     * Intent extra keys read in initParams and initData. The launch helpers at the bottom spell
     * some of these keys as string literals, so renaming a constant means changing those literals
     * too.
     */
    companion object {
        const val DETAIL_ID = "detail_id"
        const val CHANNEL = "channel"
        const val IS_MINE = "is_mine"
        const val P_TYPE = "p_type"
        const val P_TYPE_ID = "p_type_id"
        const val INTENT_IS_FROM_COLLECTION = "intent_is_from_collection"
        const val INTENT_IS_FROM_HOT = "intent_is_from_hot"
        const val CATEGORY_ID = "category_id"
        const val OPTION_TYPE: String = "option_type"
        const val U_ID = "u_id"
    }

    var is_from_collection = false
    var is_from_hot = false
    var detailId = ""
    var uId = ""
    var channel = ""
    private var category_id: String? = null
    private var option_type: String? = null
    /**
     * Holds every loaded item in page order, so urlList[position] is the bean shown on that player
     * page. setCollectionVideo and share index it with the player's currentPosition.
     */
    private val urlList: MutableList<HomeNewsBean> = ArrayList()

    private var p_type: String = "-" // 页面来源
    private var p_type_id: String = "-" // 页面所属id

    /**
     * Set when a load-more request starts and cleared in the detailList observer, so repeated
     * page-select events on the last page don't send duplicate requests.
     */
    private var mIsLoadingData = false

    /** 是否显示评论输入框，是的话不调用 onBackground */
    private var isShowCommentInput = false
    /**
     * Assigned in initView and passed to checkLogin by postFollow and onCommentInput, so the login
     * screen's result comes back to the callback registered there.
     */
    private var loginActivityResult: ActivityResultLauncher<Intent>? = null

    // 登录返回后重新打开评论输入框所需的参数
    private var type = 1
    private var parentCId: String? = null
    private var c_id = ""
    private var to_u_id = ""
    private var nike_name: String? = null

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_video_detail)
    }

    override fun initParams() {
        // Missing string extras become "" (or "-" for the page source fields), so later code never
        // sees null for these fields.
        detailId = intent.getStringExtra(DETAIL_ID) ?: ""
        uId = intent.getStringExtra(U_ID) ?: ""
        channel = intent.getStringExtra(CHANNEL) ?: ""
        is_from_collection = intent.getBooleanExtra(INTENT_IS_FROM_COLLECTION, false)
        is_from_hot = intent.getBooleanExtra(INTENT_IS_FROM_HOT, false)
        category_id = intent.getStringExtra(CATEGORY_ID)
        option_type = intent.getStringExtra(OPTION_TYPE)
        p_type = intent.getStringExtra(P_TYPE) ?: "-" // 页面来源
        p_type_id = intent.getStringExtra(P_TYPE_ID) ?: "-" // 页面所属id
    }

    override fun initView() {
        // Lets the content extend under the status bar. Input mode ADJUST_NOTHING keeps the player
        // from resizing when a keyboard opens, and KEEP_SCREEN_ON stops the display sleeping
        // during playback.
        ImmersionBar.with(this).init()
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Registering here, before the activity is started, is required by the Activity Result
        // API. Results without data are ignored.
        loginActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val data = it.data
            if (data != null) {
                parseLoginResult(data, it.resultCode) { loginBackModel ->
                    loginBackModel ?: return@parseLoginResult
                    when (loginBackModel.type) {
                        LOGIN_FROM_FOLLOW -> {
                            // LOGIN_FROM_FOLLOW is the LoginSuccessModel given by postFollow, so a successful
                            // login finishes the follow that was interrupted.
                            mBinding.viewAliListPlayer.followVideo()
                        }
                        LOGIN_FROM_COMMENT -> {
                            // tryGet returns null for an out-of-range position, so the comment
                            // input reopens only while the current page still has a bean. It uses
                            // the parameters saved by setCommentParam.
                            val model = urlList tryGet mBinding.viewAliListPlayer.currentPosition
                            if (model != null) {
                                mBinding.viewAliListPlayer.showCommentInputDialog(model, type, parentCId, c_id, to_u_id, nike_name)
                            }
                        }
                    }
                }
            }
        }
        // Runs on every page change. It loads more when the selected page is the last loaded one,
        // then logs a view for that page.
        mBinding.viewAliListPlayer.setOnPageSelect {
            logError("viewAliListPlayer onPageSelect position:$it")
            EventBus.getDefault().post(ClearPositionEvent(true))
            // Example: with 10 items loaded, selecting page 9 starts a load unless one is already
            // running.
            if (it == urlList.size - 1 && !mIsLoadingData) {
                mIsLoadingData = true
                if (is_from_hot) {
                    // Hot mode continues from the last page's own n_id. Error code 41001 from any
                    // loader shows a dialog that closes the screen.
                    mViewModel.getDetailHotData(urlList[it].n_id ?: "") { errCode, errMsg ->
                        when (errCode) {
                            41001 -> {
                                showNormalDialog(this, errMsg, 1) { finish() }
                            }
                        }
                    }
                } else if (is_from_collection) {
                    // Collection mode asks for the next video of the last item's pack. When there
                    // is no pack info, id 0 is sent.
                    mViewModel.getDetailDataByCollectionId((urlList[urlList.size - 1].video_pack_info?.next_nid
                        ?: 0).toString(), channel) { errCode, errMsg ->
                        when (errCode) {
                            41001 -> {
                                showNormalDialog(this, errMsg, 1) { finish() }
                            }
                        }
                    }
                } else {
                    // Default mode sends the same detailId again. It flags isMine when the current
                    // page's author equals the logged-in user's u_id.
                    val homeNewsBean = urlList tryGet it
                    val isMine = homeNewsBean?.u_id == userInfo.u_id
                    mViewModel.getDetailData(detailId, uId, channel, isMine) { errCode, errMsg ->
                        when (errCode) {
                            41001 -> {
                                showNormalDialog(this, errMsg, 1) { finish() }
                            }
                        }
                    }
                }
            }
            // Guards the index before reading urlList, because the load branch above reads
            // urlList[it] without a range check.
            if (it < urlList.size && it >= 0) {
                val model = urlList[it]
                // Records a view point and a page-view log stamped with formatTime() for the bean
                // now on screen.
                collectionPoint(CollectPointPostModel("EB1001", "UE0004", model.n_id.toString()))
                dingPageViewLog(model, "-", formatTime())
            }
        }
        // Fetches the next video in the current bean's series and puts it in place of the current
        // page, not after it. Errors are shown as a short toast.
        mBinding.viewAliListPlayer.setOnNextVideoClick {
            val bean = urlList[it]
            mViewModel.getDetailDataByCollectionId(
                (bean.video_pack_info?.next_nid ?: 0).toString(),
                bean.video_pack_info?.nvpl_series_id ?: "",
                { detailBean ->
                    if (detailBean != null) {
                        setCollectionVideo(detailBean)
                    }
                },
                { _, errorMsg ->
                    errorMsg.toastShort()
                }
            )
        }
        mBinding.viewAliListPlayer.setOnVideoPost(object : OnVideoPostListener {
            override fun showLoading() {
                this@VideoDetailActivity.showLoading()
            }

            override fun hideLoading() {
                this@VideoDetailActivity.hideLoading()
            }

            // Called when a page's video view is recorded. It posts a click, and a nonzero n_del
            // closes the screen behind a dialog.
            override fun onRecordLoadView(detailBean: HomeNewsBean) {
                mViewModel.postDetailClick(detailBean.n_id ?: "", detailBean.n_type ?: 0, detailBean.u_id)
                val isDeleted = detailBean.n_del != 0
                if (isDeleted) {
                    showNormalDialog(this@VideoDetailActivity, "此稿件已下线", 1, method = { finish() })
                }
            }

            override fun postLike(homeNewsBean: HomeNewsBean, callback: (isSuccess: Boolean, currentLikeState: Int, errorMsg: String) -> Unit) {
                // The leading 1 is passed unchanged to the view model. n_id and n_title default to
                // "", and n_type defaults to 1, when null.
                mViewModel.postLike(
                    1,
                    n_id = homeNewsBean.n_id ?: "",
                    homeNewsBean.n_type ?: 1,
                    n_title = homeNewsBean.n_title ?: "",
                    homeNewsBean.n_cover_url,
                    homeNewsBean.is_like,
                    homeNewsBean.u_id,
                    callback
                )
            }

            override fun getTopicListByManuscriptId(id: String, onSuccess: (list: ArrayList<HotTopicModel>) -> Unit) {
                mViewModel.getTopicListByManuscriptId(id, onSuccess)
            }

            override fun setCollectionVideo(homeNewsBean: HomeNewsBean) {
                this@VideoDetailActivity.setCollectionVideo(homeNewsBean)
            }

            // The Boolean tells the player whether login interrupted the follow: true means the
            // login screen was opened and no request was sent, false means the request went out.
            override fun postFollow(homeNewsBean: HomeNewsBean, callback: (isSuccess: Boolean, currentFollowState: Int, errorMsg: String) -> Unit): Boolean {
                if (!this@VideoDetailActivity.checkLogin(loginSuccessModel = LoginSuccessModel(LOGIN_FROM_FOLLOW), activityResult = loginActivityResult)) {
                    return true
                } else {
                    // A nonzero is_attention sends 2, otherwise 1. The callback receives the
                    // resulting follow state.
                    mViewModel.postFollow(homeNewsBean.u_id, if (homeNewsBean.is_attention != 0) 2 else 1, callback)
                    return false
                }
            }

            // Needs login. If checkLogin fails, the comment screen opens only after the login
            // result calls showCommentInputDialog again.
            override fun onCommentInput(model: HomeNewsBean, type: Int, parentCId: String?, c_id: String, to_u_id: String, nike_name: String?) {
                if (!this@VideoDetailActivity.checkLogin(loginSuccessModel = LoginSuccessModel(LOGIN_FROM_COMMENT), activityResult = loginActivityResult)) {
                    return
                }
                // Set before opening the comment screen so onPause leaves the player running. It
                // is cleared when that screen reports a dismiss.
                isShowCommentInput = true
                startAtComment(
                    this@VideoDetailActivity,
                    type,
                    model,
                    if (to_u_id.isEmpty()) model.u_id else to_u_id,
                    c_id,
                    parentCId,
                    nike_name
                )
            }

            // Stores the comment target on the activity so the LOGIN_FROM_COMMENT branch in the
            // login callback can reopen the same input after login.
            override fun setCommentParam(type: Int, parentCId: String?, c_id: String, to_u_id: String, nike_name: String?) {
                this@VideoDetailActivity.type = type
                this@VideoDetailActivity.c_id = c_id
                this@VideoDetailActivity.parentCId = parentCId
                this@VideoDetailActivity.to_u_id = to_u_id
                this@VideoDetailActivity.nike_name = nike_name
            }
        })
    }

    /**
     * Handles the comment screen's result. Only RESULT_OK with non-null data reaches the parser.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) return
        if (null == data) return
        // 2300 is the request code matched for the comment screen. A new comment is inserted into
        // the open comment dialog, and a dismiss clears isShowCommentInput.
        if (requestCode == 2300) {
            parseAtCommentResult(data, resultCode,
                onSuccess = { atComment ->
                    mBinding.viewAliListPlayer.commentBottomDialog?.insetComment(atComment)
                },
                onDismiss = {
                    isShowCommentInput = false
                })
        }
    }

    /**
     * Replaces the current page's bean in both urlList and the player so they stay aligned.
     * currentPosition must be within urlList's bounds.
     */
    fun setCollectionVideo(bean: HomeNewsBean) {
        urlList[mBinding.viewAliListPlayer.currentPosition] = bean
        mBinding.viewAliListPlayer.setData(bean)
    }

    override fun initViewObservable() {
        // Each emitted batch clears the loading flag. The first batch goes to setData and later
        // ones to addMoreData.
        mViewModel.detailList.observe(this) {
            mIsLoadingData = false
            // The emptiness check happens before addAll, so it reflects the list before this
            // batch. For example, an empty list plus 10 items calls setData, and the next batch
            // calls addMoreData.
            if (urlList.isEmpty()) {
                mBinding.viewAliListPlayer.setData(it)
            } else {
                mBinding.viewAliListPlayer.addMoreData(it)
            }
            urlList.addAll(it)
        }
        mBinding.imgNavMore.onDebouncedClick {
            share(true)
        }
    }

    /**
     * Shares the bean on the current page. It does nothing until data has loaded, and isTop is
     * passed through as the dialog's show-more flag.
     */
    fun share(isTop: Boolean) {
        if (urlList.isEmpty()) return
        val bean = urlList[mBinding.viewAliListPlayer.currentPosition]
        if (isTop) {
            shareWithCard(bean, true)
        } else {
            shareWithCard(bean, false)
        }
    }

    private fun shareWithCard(bean: HomeNewsBean, isShowMore: Boolean) {
        val shareUrl = bean.share_h5_url.toString()
        // The only-me-see option applies when returnShowByGray() is true or the bean has
        // memorialTheme set.
        val onlyMeSee = returnShowByGray() || bean.memorialTheme
        if (isShowMore) {
            NewsShareDialogActivity.shareWithCardStyle(this, bean, shareUrl, true, onlyMeSee,
                isShowReward = false, isCanUseContent = true)
        } else {
            NewsShareDialogActivity.shareWithCardStyle(this, bean, shareUrl, false, onlyMeSee,
                isCanUseContent = true)
        }
        // Writes reward and only-me-see changes from the share dialog back into the shared bean.
        // Null values are skipped.
        NewsShareDialogActivity.shareRewardLiveData.observe(this) {
            it ?: return@observe
            bean.n_reward = if (it) "1" else "0"
        }
        NewsShareDialogActivity.shareOnlyMeSeeLiveData.observe(this) {
            it ?: return@observe
            bean.n_only_me_see = if (it) 1 else 0
        }
    }

    /**
     * Runs the initial load with the same mode choice as load-more, but using the launch detailId.
     * It reads IS_MINE straight from the intent, then marks detailId as read in GlobalData.
     */
    override fun initData() {
        if (is_from_hot) {
            mViewModel.getDetailHotData(detailId) { errCode, errMsg ->
                when (errCode) {
                    41001 -> {
                        showNormalDialog(this, errMsg, 1) { finish() }
                    }
                }
            }
        } else if (is_from_collection) {
            mViewModel.getDetailDataByCollectionId(detailId, channel) { errCode, errMsg ->
                when (errCode) {
                    41001 -> {
                        showNormalDialog(this, errMsg, 1) { finish() }
                    }
                }
            }
        } else {
            mViewModel.getDetailData(detailId, uId, channel, intent.getBooleanExtra(IS_MINE, false)) { errCode, errMsg ->
                when (errCode) {
                    41001 -> {
                        showNormalDialog(this, errMsg, 1) { finish() }
                    }
                }
            }
        }
        GlobalData.makeNewsAlreadyReadState(detailId)
    }

    override fun isDarkStatus() = false

    /**
     * Resumes the player in the foreground each time the activity returns to the front.
     */
    override fun onResume() {
        super.onResume()
        mBinding.viewAliListPlayer.setOnBackground(false)
    }

    /**
     * Sends the player to background unless the comment screen is what paused this activity.
     */
    override fun onPause() {
        super.onPause()
        if (!isShowCommentInput) {
            mBinding.viewAliListPlayer.setOnBackground(true)
        }
    }

    /**
     * Releases the player, passing its view tag, and unregisters from EventBus before the base
     * class finishes destroying.
     */
    override fun onDestroy() {
        mBinding.viewAliListPlayer.destroy(mBinding.viewAliListPlayer.tag)
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}

/**
 * 跳到视频详情页面并且打开评论弹窗
 * @param detailId 视频id
 */
fun Activity?.intentToVideoComment(detailId:String?,channel:Int?=null) {
    // A null receiver does nothing. The extras set here include intent_to_comment=true.
    if (this == null) return
    // A null channel stays null, because toString is only called on a non-null
    // Int.
    val intentBundle = arrayOf(
        "detail_id" to detailId,
        "channel" to channel?.toString(),
        "intent_to_comment" to true
    ).toBundle()

    val intent = Intent(this, VideoDetailActivity::class.java)
    // The bundle from toBundle is asserted non-null.
    intent.putExtras(intentBundle!!)
    startActivity(intent)
}

/**
 * The plain and extension forms take the same JVM parameters, so JvmName gives this wrapper a
 * distinct name callable from Java.
 */
@JvmName("intentToVideoCommentOf")
fun intentToVideoComment(activity: Activity?, detailId: String?, channel: Int? = null) =
    activity.intentToVideoComment(detailId, channel)

/**
 * 跳到视频详情并且带着合集
 * @param detailId 视频id
 * @param channel 合集id
 */
fun Activity?.intentToVideoCollection(detailId:String?,channel:String?=null) {
    if (this == null) return
    // Sets intent_is_from_collection, so initData loads through the collection loader and the
    // channel here is passed to it.
    val intentBundle = arrayOf(
        "detail_id" to detailId,
        "channel" to channel,
        "intent_is_from_collection" to true
    ).toBundle()

    val intent = Intent(this, VideoDetailActivity::class.java)
    intent.putExtras(intentBundle!!)
    startActivity(intent)
}

/**
 * 跳到视频详情（带着热榜参数）
 * @param detailId 视频id
 * @param channel 视频通道
 */
fun Activity?.intentToVideoHot(detailId: String?,channel: String?=null){
    if (this == null) return
    // Sets intent_is_from_hot, so both the first load and load-more use the hot-list loader.
    val intentBundle = arrayOf(
        "detail_id" to detailId,
        "channel" to channel,
        "intent_is_from_hot" to true
    ).toBundle()

    val intent = Intent(this, VideoDetailActivity::class.java)
    intent.putExtras(intentBundle!!)
    startActivity(intent)
}

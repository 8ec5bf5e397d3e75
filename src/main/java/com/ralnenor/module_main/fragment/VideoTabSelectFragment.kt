/*
 * Runs a vertical video feed: pages of items are fetched through the view model, handed to
 * viewAliListPlayer and appended to urlList, which must stay index-aligned with the player because
 * every player callback reports a position that is read back from urlList. Player callbacks drive
 * paging, analytics, likes, follows, comments, sharing and swapping in the next video of a
 * collection. Login and @comment screens return through two result launchers. Comment targets are
 * stashed in fields so that a comment can resume after a login round trip. Autoplay stays off
 * until lazyLoadData runs.
 */
package com.ralnenor.module_main.fragment

import android.content.Intent
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.config.FragmentConfiguration
import com.ralnenor.lib_base.ext.tryGet
import com.ralnenor.lib_base.fragment.BaseFragment
import com.ralnenor.lib_base.utils.formatTime
import com.ralnenor.lib_base.utils.toastShort
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.LOGIN_FROM_COMMENT
import com.ralnenor.module_main.activity.LOGIN_FROM_FOLLOW
import com.ralnenor.module_main.activity.NewsShareDialogActivity
import com.ralnenor.module_main.activity.LoginSuccessModel
import com.ralnenor.module_main.activity.parseLoginResult
import com.ralnenor.module_main.activity.startAtComment
import com.ralnenor.module_main.activity.parseAtCommentResult
import com.ralnenor.module_main.databinding.FragmentVideoTabSelectBinding
import com.ralnenor.module_main.manager.checkLogin
import com.ralnenor.module_main.model.ClearPositionEvent
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HotTopicModel
import com.ralnenor.module_main.utils.CollectPointPostModel
import com.ralnenor.module_main.utils.collectionPoint
import com.ralnenor.module_main.utils.returnShowByGray
import com.ralnenor.module_main.utils.showNormalDialog
import com.ralnenor.module_main.utils.dingPageViewLog
import com.ralnenor.module_main.view.OnVideoPostListener
import com.ralnenor.module_main.vm.VideoTabSelectViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import me.drarebex.utils.ktx.toast
import org.greenrobot.eventbus.EventBus

/**
 * 优选页的列表
 */
@FragmentConfiguration(useEventBus = true)
class VideoTabSelectFragment : BaseFragment<VideoTabSelectViewModel, FragmentVideoTabSelectBinding>() {
    /**
     * Assigned in initView; checkLogin uses it for follow and comment logins, and its callback
     * retries the interrupted action.
     */
    private lateinit var loginActivityResult: ActivityResultLauncher<Intent>
    /**
     * Assigned in initView and passed to startAtComment; its result inserts the new comment or
     * clears isShowCommentInput.
     */
    private lateinit var commentActivityResult: ActivityResultLauncher<Intent>
    /**
     * Set when a page request starts and cleared on both success and error in getListData, so
     * repeated selection of the last item fires only one request.
     */
    private var mIsLoadingData = false   //上拉加载更多锁
    /**
     * This field and the ones below up to type hold the pending comment target written by
     * setCommentParam and replayed into showCommentInputDialog after a LOGIN_FROM_COMMENT login.
     */
    private var parentCId: String? = null   //评论id
    private var c_id = ""   //被评论的评论的id
    private var to_u_id = "" //回复评论人的id
    var uId = 0
    var channel = ""    //文章渠道，他是来自于哪里
    private var nike_name: String? = null   //被@用户的名字
    private var type = 1 //评论类型
    private var isShowCommentInput = false
    private val urlList: MutableList<HomeNewsBean> = ArrayList()    //item的数据集合

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_video_tab_select)
    }

    override fun initView(view: View) {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // An empty list makes getListData call setData instead of addMoreData, so stale items here
        // would leave the player and urlList out of step.
        urlList.clear()
        loginActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result.data?.parseLoginResult(result.resultCode) {
                // A follow login retries the follow on the player. A comment login reopens the
                // input dialog for the current item, if tryGet yields one, using the stashed
                // comment fields.
                when (it?.type) {
                    LOGIN_FROM_FOLLOW -> {
                        mBinding.viewAliListPlayer.followVideo()
                    }
                    LOGIN_FROM_COMMENT -> {
                        urlList.tryGet(mBinding.viewAliListPlayer.getCurrentPosition())
                            ?.let { it1 ->
                                mBinding.viewAliListPlayer.showCommentInputDialog(
                                    it1,
                                    type,
                                    parentCId,
                                    c_id,
                                    to_u_id,
                                    nike_name
                                )
                            }
                    }
                }
            }
        }
        commentActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result.data?.parseAtCommentResult(
                result.resultCode,
                {
                    // The first lambda receives the posted comment for the open bottom dialog; the
                    // second only clears the flag.
                    mBinding.viewAliListPlayer.commentBottomDialog?.insetComment(it)
                }, {
                    isShowCommentInput = false
                }
            )
        }

        mBinding.viewAliListPlayer.setOnNextVideoClick { position ->
            val videoData = urlList[position]
            // A missing next_nid is sent as "0" and a missing series id as an empty string; on
            // success the current slot is replaced with the returned item.
            mViewModel.getDetailDataByCollectionId(
                (videoData.video_pack_info?.next_nid ?: 0).toString(),
                videoData.video_pack_info?.nvpl_series_id ?: "",
                onSuccess = { it ->
                    it?.run {
                        setCollectionVideo(it)
                    }
                },
                onErrorResult = { code, msg ->
                    toastShort(msg)
                }
            )
        }

        // Every page change posts ClearPositionEvent before paging and logging.
        mBinding.viewAliListPlayer.setOnPageSelect { position ->
            //发送一个清除记录位置的事件
            EventBus.getDefault().post(ClearPositionEvent(true))
            //加载更多
            if (position == urlList.size - 1 && !mIsLoadingData) {
                getListData()
                mIsLoadingData = true
            }
            //埋点
            if (position < urlList.size && isResumed && position >= 0) {
                val homeNewsBean: HomeNewsBean = urlList[position]
                collectionPoint(
                    CollectPointPostModel(
                        "EB1003",
                        "UE0004",
                        relationCode = homeNewsBean.n_id.toString()
                    )
                )
                val url = "-"     //文章所在页面的URL 无
                val pageId: String? = null  //稿件内容所属推荐专题ID 无
                val mLastVideoStartTime = formatTime() //上次播放的时间
                dingPageViewLog(
                    homeNewsBean,
                    url,
                    mLastVideoStartTime,
                    pageId ?: "-"
                )
            }
        }

        mBinding.viewAliListPlayer.setOnVideoPost(object : OnVideoPostListener {
            override fun showLoading() {
                this@VideoTabSelectFragment.showLoading()
            }

            override fun hideLoading() {
                this@VideoTabSelectFragment.hideLoading()
            }

            override fun onRecordLoadView(homeNewsBean: HomeNewsBean) {
                // Only an n_del of exactly 0 counts as live; null or any other value shows the
                // offline dialog.
                if (homeNewsBean.n_del == null || homeNewsBean.n_del != 0) {
                    showNormalDialog(requireActivity(), "此稿件已下线", 1, {}, false)
                }
            }

            override fun postLike(
                homeNewsBean: HomeNewsBean,
                callback: (isSuccess: Boolean, likeNum: Int, msg: String) -> Unit
            ) {
                // A null n_id is sent as an empty string, a null n_type as 1 and a null title as
                // an empty string.
                mViewModel.postLike(
                    1,
                    homeNewsBean.n_id ?: "",
                    homeNewsBean.n_type ?: 1, homeNewsBean.n_title ?: "",
                    homeNewsBean.n_cover_url,
                    homeNewsBean.is_like, homeNewsBean.u_id,
                    callback
                )
            }

            override fun getTopicListByManuscriptId(id: String,onSuccess: (data: ArrayList<HotTopicModel>) -> Unit) {
                mViewModel.getTopicListByManuscriptId(id, onSuccess = onSuccess)
            }

            override fun setCollectionVideo(homeNewsBean: HomeNewsBean) {
                this@VideoTabSelectFragment.setCollectionVideo(homeNewsBean)
            }

            override fun postFollow(
                homeNewsBean: HomeNewsBean,
                callback: (isSuccess: Boolean, likeNum: Int, msg: String) -> Unit
            ): Boolean {
                // is_attention 0 gives type 1; any other value gives 2.
                val type = if (homeNewsBean.is_attention == 0) {
                    1
                } else {
                    2
                }
                // When checkLogin fails, no request is sent and true is returned; the
                // LOGIN_FROM_FOLLOW result later calls followVideo. After a follow is posted,
                // false is returned.
                if (!requireActivity().checkLogin(loginSuccessModel = LoginSuccessModel(LOGIN_FROM_FOLLOW), activityResult = loginActivityResult)) {
                    return true
                }
                mViewModel.postFollow(homeNewsBean.u_id, type, callback)
                return false
            }

            override fun onCommentInput(
                model: HomeNewsBean,
                type: Int,
                parentCId: String?,
                c_id: String,
                to_u_id: String,
                nike_name: String?
            ) {
                // Only opens the @comment screen when logged in. Otherwise the login result
                // reopens the input dialog from fields that setCommentParam must already have
                // filled.
                if (requireActivity().checkLogin(loginSuccessModel = LoginSuccessModel(LOGIN_FROM_COMMENT), activityResult = loginActivityResult)) {
                    isShowCommentInput = true
                    // An empty to_u_id falls back to the video author's id, so a top-level comment
                    // targets the author.
                    val touID = if (to_u_id.isEmpty()) model.u_id else to_u_id
                    startAtComment(type, model,touID, c_id, parentCId, nike_name, commentActivityResult)
                }
            }

            override fun setCommentParam(type: Int, parentCId: String?, c_id: String, to_u_id: String, nike_name: String?) {
                // The this@ qualifier is needed because the parameters shadow the fields of the
                // same names.
                this@VideoTabSelectFragment.type = type
                this@VideoTabSelectFragment.parentCId = parentCId
                this@VideoTabSelectFragment.c_id = c_id
                this@VideoTabSelectFragment.to_u_id = to_u_id
                this@VideoTabSelectFragment.nike_name = nike_name
            }

        })

        mBinding.viewAliListPlayer.setOnShareClick { pos ->
            share(pos)
        }

        // Initial page; playback is held until lazyLoadData turns autoplay on.
        getListData()

        mBinding.viewAliListPlayer.setAutoPlay(false)
        mBinding.viewAliListPlayer.setLoopPlay(false)
    }


    /**
     * 用户点击tab之后才去执行的
     */
    override fun lazyLoadData() {
        super.lazyLoadData()
        mBinding.viewAliListPlayer.setAutoPlay(true)
        mBinding.viewAliListPlayer.resumePlay()
    }

    private fun getListData() {
        // On success a null result becomes an empty list for setData and urlList, while
        // addMoreData receives it unchanged. Both outcomes stop the refresh spinner.
        mViewModel.getDetailData(onSuccess = { it ->
            mIsLoadingData = false
            if (urlList.isEmpty()) {
                mBinding.viewAliListPlayer.setData(it ?: ArrayList())
            } else {
                mBinding.viewAliListPlayer.addMoreData(it)
            }
            urlList.addAll(it ?: ArrayList())
            mBinding.refreshLayout.finishRefresh()
        }, onErrorResult = { code, message ->
            mIsLoadingData = false
            mBinding.refreshLayout.finishRefresh()
            if (code == 41001) {
                showNormalDialog(requireActivity(), message, 1, {
                    toast(message)
                })
            }
        })

    }

    private fun share(pos: Int) {
        // Nothing is shared when the list is empty.
        if (urlList.isNotEmpty()) {
            val it = urlList[pos]
            // The dark card style is used when gray mode is on or the item has memorialTheme set.
            val useDarkStyle = returnShowByGray() || it.memorialTheme
            NewsShareDialogActivity.shareWithCardStyle(requireActivity(), it,
                it.share_h5_url.toString(), true, useDarkStyle, false, false, isCanUseContent = true)
        }
    }

    /**
     * 替换当前位置的视频数据
     */
    private fun setCollectionVideo(bean: HomeNewsBean) {
        // Writing to the player's current position keeps urlList aligned with the single item the
        // player now shows after setData(bean).
        urlList[mBinding.viewAliListPlayer.getCurrentPosition()] = bean
        mBinding.viewAliListPlayer.setData(bean)
    }

    override fun initViewObservable() {
        // Load-more is disabled because paging is driven by page selection. Pull-to-refresh clears
        // urlList and resets pageNum to 1, so getListData takes the setData branch.
        mBinding.refreshLayout.setEnableLoadMore(false)
        mBinding.refreshLayout.setOnRefreshListener { _ ->
            urlList.clear()
            mViewModel.pageNum = 1
            getListData()
        }
    }

    override fun onResume() {
        super.onResume()
        // Takes the player out of background state, then logs the same view event as onPageSelect
        // for the visible item, which onPageSelect skipped while not resumed.
        mBinding.viewAliListPlayer.setOnBackground(false)
        if (mBinding.viewAliListPlayer.getCurrentPosition() < urlList.size && mBinding.viewAliListPlayer.getCurrentPosition() >= 0) {
            val homeNewsBean: HomeNewsBean = urlList[mBinding.viewAliListPlayer.getCurrentPosition()]
            collectionPoint(
                CollectPointPostModel(
                    "EB1003",
                    "UE0004",
                    relationCode = homeNewsBean.n_id.toString()
                )
            )
        }
    }

    override fun onPause() {
        super.onPause()
        /**
         * 打开评论输入页时不切到后台状态
         */
        if (!isShowCommentInput) {
            // Staying foreground while the comment screen is open keeps the player from being
            // backgrounded.
            mBinding.viewAliListPlayer.setOnBackground(true)
        }

    }

    override fun onDestroy() {
        // The player is released before super.onDestroy runs.
        mBinding.viewAliListPlayer.destroy("video_select")
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}

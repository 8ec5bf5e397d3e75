/*
 * Shows one video of a detail pager. It reads a HomeNewsBean and two flags from its arguments,
 * binds the player and the like, follow, comment, share, topic, heat and collection views, and
 * plays the clip. initParams fills detailBean before initView and initViewObservable use it.
 * lazyLoadData then calls reloadView, which re-binds every view from the current bean; choosing a
 * collection episode or the next one replaces detailBean and calls reloadView with playback on.
 * The reply target is kept in the type, c_id, to_u_id, nike_name and parentCID fields so the login
 * callback can reopen the comment input after sign-in. onPause saves the playback position, and
 * onResume uses it to choose between resuming and starting over.
 */
package com.ralnenor.module_main.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.config.FragmentConfiguration
import com.ralnenor.lib_base.ext.getCommentText
import com.ralnenor.lib_base.ext.getTransformText
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.fragment.BaseFragment
import com.ralnenor.lib_base.utils.colorIsGray
import com.ralnenor.lib_base.utils.detailColorIsGray
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.LOGIN_FROM_FOLLOW
import com.ralnenor.module_main.activity.VideoDetailActivity
import com.ralnenor.module_main.activity.LoginSuccessModel
import com.ralnenor.module_main.activity.LOGIN_FROM_COMMENT
import com.ralnenor.module_main.activity.parseAtCommentResult
import com.ralnenor.module_main.activity.parseLoginResult
import com.ralnenor.module_main.activity.startAtComment
import com.ralnenor.module_main.activity.startPersonalPageActivity
import com.ralnenor.module_main.activity.startTopicConversationDetailActivity
import com.ralnenor.module_main.databinding.FragmentVideoDetailItemBinding
import com.ralnenor.module_main.dialog.CommentBottomDialog
import com.ralnenor.module_main.dialog.CommonDialogUtils
import com.ralnenor.module_main.dialog.VideoCollectionsBottomDialog
import com.ralnenor.module_main.manager.isLogin
import com.ralnenor.module_main.manager.checkLogin
import com.ralnenor.module_main.manager.userInfo
import com.ralnenor.module_main.model.ClearPositionEvent
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.setLike
import com.ralnenor.module_main.model.PublishSuccessEvent
import com.ralnenor.module_main.model.setIdentifyIcon
import com.ralnenor.module_main.utils.returnVideoListLikeText
import com.ralnenor.module_main.utils.showNormalDialog
import com.ralnenor.module_main.vm.VideoDetailItemViewModel
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @desc: 视频详情
 */
@FragmentConfiguration(useEventBus = true)
class VideoDetailItemFragment :
    BaseFragment<VideoDetailItemViewModel, FragmentVideoDetailItemBinding>() {
    // 视频信息
    var detailBean: HomeNewsBean? = null

    // 是否是自己的发布的
    var isMine = false

    // 是否需要跳转到评论页面
    private var intentToComment = false

    /**
     * Created anew each time the comment list opens and stays null until then; the comment-input
     * result callback inserts new comments into it.
     */
    var commentBottomDialog: CommentBottomDialog? = null
    /**
     * Passed as the parent comment id when the login callback reopens the comment input.
     */
    var parentCID: String? = null

    // 判断是回复评论还是回复二级评论 1是评论 2 二级评论
    var type = 1

    // 回复的一级评论id
    var c_id = ""

    // 被@的用户id或者被回复评论的用户id
    var to_u_id = ""

    /**
     * Name of the user being replied to; it is null for a top-level comment, matching the default
     * in setCommentParam.
     */
    var nike_name: String? = null

    /**
     * True while the comment input screen is open, so onPause leaves the video playing; the input
     * result's onDismiss sets it back to false.
     */
    var isShowCommentInput = false

    companion object {

        /**
         * Argument keys written by newInstance and read back in initParams; both sides must use
         * the same strings.
         */
        const val DETAIL_BEAN = "detail_bean"
        const val IS_MINE = "is_mine"
        const val INTENT_TO_COMMENT = "intent_to_comment"

        /**
         * Puts the bean into the arguments Bundle as a Serializable so the fragment can be rebuilt
         * from it; intentToComment defaults to false.
         */
        @JvmStatic
        fun newInstance(detailBean: HomeNewsBean, isMine: Boolean, intentToComment: Boolean = false) =
            VideoDetailItemFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(DETAIL_BEAN, detailBean)
                    putBoolean(IS_MINE, isMine)
                    putBoolean(INTENT_TO_COMMENT,intentToComment)
                }
            }
    }

    override fun initParams() {
        arguments?.let {
            // The cast relies on newInstance having stored a HomeNewsBean under DETAIL_BEAN; when
            // arguments is null, all three fields keep their defaults.
            detailBean = it.getSerializable(DETAIL_BEAN) as HomeNewsBean
            isMine = it.getBoolean(IS_MINE)
            intentToComment = it.getBoolean(INTENT_TO_COMMENT)
        }
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_video_detail_item)
    }

    override fun initView(view: View) {
        // Starting at zero makes the first onResume start playback fresh instead of resuming.
        mCurrentPosition = 0

        // Hides the player's back, title and fullscreen controls and turns off the Wi-Fi prompt.
        mBinding.videoPlay.backButton.visibility = View.GONE
        mBinding.videoPlay.titleTextView.visibility = View.GONE
        mBinding.videoPlay.fullscreenButton.visibility = View.GONE
        mBinding.videoPlay.setNeedShowWifiTip(false)
        // 自动循环
        mBinding.videoPlay.setLooping(true)

        // Player controls hide again 1500 ms after they are shown.
        mBinding.videoPlay.dismissControlTime = 1500

        detailBean?.let {
            val videoUrlList=it.n_resource_url
            if (!videoUrlList.isNullOrEmpty()){
                // Only the first URL is prepared lazily here; onResume starts playback.
                mBinding.videoPlay.setUpLazy(videoUrlList.first(), false, null, null, "")
            }
        }
        //是否是合辑
        if(detailBean?.video_pack_info!=null&& detailBean?.video_pack_info?.is_video_pack == 1){
            // The collection bar appears only when is_video_pack is 1; a next_nid of 0 disables
            // the next-episode button.
            mBinding.clShowCollections.visible()
            mBinding.tvGoNext.isEnabled = detailBean?.video_pack_info?.next_nid!=0
        }else{
            mBinding.clShowCollections.gone()
        }

        // When either gray flag is set, the like checkbox is replaced by a plain image. INVISIBLE
        // keeps the checkbox's layout space, and both controls call requestLike.
        if (!detailColorIsGray && !colorIsGray) {
            mBinding.cbLike.visibility = View.VISIBLE
            mBinding.ivLike.gone()
        } else {
            mBinding.cbLike.visibility = View.INVISIBLE
            mBinding.ivLike.visible()
        }

        //评论输入页的回调
        commentActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Results without data are ignored. A success inserts the returned comment into the
            // open list dialog, and a dismiss clears isShowCommentInput so onPause pauses the
            // player again.
            it.data?.let { data ->
                parseAtCommentResult(
                    data, it.resultCode,
                    onSuccess = { bean ->
                    commentBottomDialog?.insetComment(bean)
                }, onDismiss = {
                    isShowCommentInput = false
                })
            }
        }
        //登录界面的回调
        loginActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // After sign-in, the LoginSuccessModel type picks the action that asked for login. A
            // follow is retried, and a comment reopens the input with the reply target saved
            // earlier by setCommentParam.
            it.data?.let { data ->
                parseLoginResult(data, it.resultCode,onSuccess = { loginSuccessModel ->
                    loginSuccessModel?.let {model->
                        when (model.type) {
                            LOGIN_FROM_FOLLOW -> {
                                followVideo()
                            }
                            LOGIN_FROM_COMMENT -> {
                                detailBean?.let { bean ->
                                    showCommentInputDialog(bean, type, c_id, parentCID, to_u_id, nike_name)
                                }
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Both launchers are assigned in initView, so anything that launches them must run after
     * initView or the lateinit access throws.
     */
    private lateinit var commentActivityResult: ActivityResultLauncher<Intent>
    private lateinit var loginActivityResult: ActivityResultLauncher<Intent>

    override fun initViewObservable() {
        // 点赞
        mBinding.cbLike.setOnClickListener {
            requestLike()
        }
        mBinding.ivLike.onDebouncedClick {
            requestLike()
        }
        // 评论数
        detailBean?.let {
            // The comment entry is hidden when the bean does not allow comments.
            mBinding.tvCommentNumber.visibility =
                if (it.allowComment()) View.VISIBLE else View.GONE
        }
        mBinding.tvCommentNumber.onDebouncedClick {
            detailBean?.let { showCommentListDialog(it) }
        }
        // 关注
        mBinding.cbFollow.onDebouncedClick { followVideo() }

        // 头像
        mBinding.imgHeader.onDebouncedClick { goToUser() }

        //分享
        mBinding.tvShare.onDebouncedClick {
            // Sharing is handed to the host only when it is a VideoDetailActivity; in any other
            // host the tap does nothing.
            if (requireActivity() is VideoDetailActivity) {
                (requireActivity() as VideoDetailActivity).share(false)
            }
        }

        /** 展示合集的播放进度*/
        mBinding.tvGoCollections.onDebouncedClick {
            showCollectionsDialog()
        }
        /** 下一集*/
        mBinding.tvGoNext.onDebouncedClick {
            goNextVideo()
        }
    }

    /**
     * Index into nextVideoList of the episode being shown; it is reset to 0 when a new list
     * arrives or an episode is picked from the dialog.
     */
    private var nextVideoPosition=0
    /** 下一集（先获取合集里面的数据 根据下个集数id请求数据）*/
    private fun goNextVideo(){
        //合集缓存有数据时尝试取下一集
        if(nextVideoList.isNotEmpty() && nextVideoPosition >nextVideoList.size && ++nextVideoPosition < nextVideoList.size){
            detailBean=nextVideoList[nextVideoPosition]

            reloadView(true,detailBean)
            return
        }

        // Without a series id nothing happens. Otherwise data is requested with next_nid (0 if
        // absent) and the series id. An empty result disables the next button; a non-empty one is
        // cached, and its first entry becomes detailBean and starts playing.
        val nvpl_series_id = detailBean?.video_pack_info?.nvpl_series_id
        if(nvpl_series_id!=null){
            mViewModel.getDetailNextData((detailBean?.video_pack_info?.next_nid ?: 0).toString(),nvpl_series_id,onSuccess = {
                if(it.isNullOrEmpty()){
                    // 没有下一集同合集数据
                    mBinding.tvGoNext.isEnabled = false
                }else{
                    /** 将值重置为0 */
                    nextVideoPosition=0
                    nextVideoList=it

                    detailBean=nextVideoList[nextVideoPosition]
                    reloadView(true,detailBean)
                }
            },onErrorResult = { _, msg ->
                toast(msg)
            })
        }
    }

    /**
     * Episode list cached from the last next-episode request.
     */
    private var nextVideoList=ArrayList<HomeNewsBean>()
    //展示合集的集数
    private fun showCollectionsDialog(){
        val nvpl_series_id = detailBean?.video_pack_info?.nvpl_series_id
        if(nvpl_series_id!=null){
            // Choosing an episode swaps detailBean, plays it and empties the cache, so the next
            // tap requests data again from the new episode's next_nid.
            val collectionsDialog = VideoCollectionsBottomDialog(requireContext()){ bean->
                detailBean=bean
                reloadView(true,detailBean)
                nextVideoList.clear()
                nextVideoPosition=0
            }
            collectionsDialog.setParams(nvpl_series_id)

            collectionsDialog.show()
        }
    }

    /** 关注 */
    fun followVideo() :Boolean{
        // When checkLogin returns false, nothing is posted and the method returns true; for
        // LOGIN_FROM_FOLLOW, the login callback calls followVideo again.
        if (!requireActivity().checkLogin(false,LoginSuccessModel(LOGIN_FROM_FOLLOW), loginActivityResult)){
            return true
        }
        detailBean?.let {
            // Sends 1 when not following and 2 when following. A callback type of 2 counts as an
            // unfollow and any other type as a follow, and the follow button hides once
            // is_attention is 1.
            mViewModel.postFollow(
                it.u_id, if (it.is_attention == 0) 1 else 2
            ) { success, type, msg ->
                if (success) {
                    if (type == 2) {
                        it.is_attention = 0
                        it.setAttention(false)
                    } else {
                        it.is_attention = 1
                        it.setAttention(true)
                    }
                    mBinding.cbFollow.visibility = if (it.is_attention == 1) View.GONE else View.VISIBLE
                } else {
                    ToastUtils.showShort(msg)
                }
            }
        }
        return false
    }


    /** 点赞 */
    fun requestLike() {
        // Missing fields fall back to an empty id, an empty title and type 1.
        detailBean?.apply {
            mViewModel.postLike(
                1,
                n_id ?: "",
                n_type ?: 1,
                n_title ?: "",
                n_cover_url,
                is_like,
                u_id
            ) { success, type, msg ->
                if (success) {
                    // A callback type of 1 lowers the count and clears is_like, any other type
                    // raises it and sets is_like; each branch passes the matching state to setLike.
                    if (type == 1) {
                        like_num--
                        is_like = 0
                        setLike(false)
                    } else {
                        like_num++
                        is_like = 1
                        setLike(true)
                    }
                    // Refreshes the checkbox, image and count from the changed bean. For example,
                    // like_num going from 1 to 0 switches the label to the returnVideoListLikeText
                    // placeholder.
                    reloadLikeNumber(this)
                } else {
                    ToastUtils.showShort(msg)
                }
            }
        }
    }

    override fun lazyLoadData() {
        // Binds the views without playing; onResume starts playback.
        reloadView(false,detailBean)

        if (intentToComment){
            // After 200 ms, a simulated tap on the comment count opens the comment list, so a
            // fragment created with intentToComment shows comments on first load.
            Handler().postDelayed({
                mBinding.tvCommentNumber.performClick()
            }, 200)
        }
    }
    private fun goToUser(){
        detailBean?.let {
            requireActivity().startPersonalPageActivity(it.u_id)
        }
    }
    /** 埋点和刷新页面 */
    fun reloadView(isPlay:Boolean,model:HomeNewsBean?){
        model?.apply {
            // The click is reported on every reload, before the deletion check, so deleted items
            // are reported too.
            mViewModel.postDetailClick(n_id?:"",n_type?:0,u_id)
            // A nonzero n_del shows an offline dialog whose action closes the activity and skips
            // all remaining binding and playback.
            if (n_del != 0) {
                showNormalDialog(
                    requireActivity(),
                    "此稿件已下线",
                    1,
                    {
                        requireActivity().finish()
                    },
                    false
                )
                return@apply
            }

            reloadLikeNumber(model)
            //评论数
            mBinding.tvCommentNumber.text = if (comment_num <= 0) "评论" else getCommentText(comment_num)
            //是否关注
            mBinding.cbFollow.isChecked = is_attention == 1
            mBinding.cbFollow.visibility = if (is_attention == 1) View.GONE else View.VISIBLE
            mBinding.tvContent.setContent("$n_title $n_content")
            mBinding.tvName.text = "@$u_nickname"
            mBinding.tvTime.text = n_create_time
            mBinding.imgHeader.load(u_avatar, R.drawable.default_avatar, R.drawable.default_avatar)
            setIdentifyIcon(mBinding.ivCert,authenticationType)

            // Also hides the follow button on the signed-in user's own video, overriding the
            // visibility set just above.
            if ((isLogin()&&u_id == userInfo.u_id) || (is_attention == 1)) {
                mBinding.cbFollow.gone()
            } else {
                mBinding.cbFollow.visible()
            }

            //话题tag
            mBinding.groupHotTopic.removeAllViews()
            // Topic chips are rebuilt on every reload; each one opens its topic only when its id
            // is non-null. Every caller passes detailBean as model, so both refer to the same bean
            // here.
            detailBean?.topics?.forEach { topic ->
                val view=LayoutInflater.from(context).inflate(R.layout.item_hot_topic_video, null) as TextView
                view.text=topic.topicTitle
                view.onDebouncedClick {
                    topic.id?.let { id->
                        context?.startTopicConversationDetailActivity(id)
                    }
                }
                mBinding.groupHotTopic.addView(view)
            }

            if(detailBean?.topics.isNullOrEmpty()){
                mBinding.groupHotTopic.gone()
            }else{
                mBinding.groupHotTopic.visible()
            }

            //是否是合辑
            if(detailBean?.video_pack_info!=null&& detailBean?.video_pack_info?.is_video_pack == 1){
                mBinding.clShowCollections.visible()
                mBinding.tvGoNext.isEnabled = detailBean?.video_pack_info?.next_nid!=0
            }else{
                mBinding.clShowCollections.gone()
            }

            //是否有热度
            if((detailBean?.hot?:0) > 0){
                mBinding.clVideoHot.visible()
                mBinding.tvHotNum.text = "热度 ${detailBean?.hot?.getTransformText()}"
            }else{
                mBinding.clVideoHot.gone()
            }

            //播放video
            if (isPlay){
                // setUp replaces the lazily prepared source with this bean's first URL, and
                // startPlayLogic starts it at once.
                detailBean?.let {
                    val videoUrlList=it.n_resource_url
                    if (!videoUrlList.isNullOrEmpty()){
                        mBinding.videoPlay.setUp(videoUrlList.first(), false, null, null, "")
                        mBinding.videoPlay.startPlayLogic()
                    }
                }
            }
        }
    }

    fun reloadLikeNumber(bean: HomeNewsBean?) {
        bean?.let {
            mBinding.cbLike.isChecked = it.is_like == 1
            mBinding.ivLike.isSelected = it.is_like == 1
            mBinding.tvLikeNum.text = if (it.like_num <= 0) returnVideoListLikeText().toString() else getCommentText(it.like_num)
        }
    }

    private var stayTime: Long = 0

    override fun onResume() {
        super.onResume()
        stayTime = System.currentTimeMillis()

        // Deleted items are neither re-bound nor played. The follow button's visibility is
        // recomputed on each resume using the same rule as reloadView.
        detailBean?.apply {
            if (n_del != 0) return@apply
            detailBean?.let {
                if ((isLogin()&&it.u_id == userInfo.u_id) || (it.is_attention == 1)) {
                    mBinding.cbFollow.gone()
                } else {
                    mBinding.cbFollow.visible()
                }
            }
            // A saved position above 0 means the video played before onPause, so it resumes from
            // there; otherwise playback starts after 200 ms.
            if (mCurrentPosition > 0) {
                mBinding.videoPlay.onVideoResume(false)
            } else {
                mBinding.videoPlay.postDelayed({
                    mBinding.videoPlay.startPlayLogic()
                }, 200)
            }
        }
    }

    /// 记录界面播放的位置
    private var mCurrentPosition: Long = 0

    /**
     * Any successful publish event closes the host activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(simpleEvent: PublishSuccessEvent) {
        requireActivity().finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventClearPosition(event: ClearPositionEvent) {
        // Clearing the saved position makes the next onResume start over instead of resuming.
        if (event.isClear) {
            mCurrentPosition = 0
        }
    }

    override fun onPause() {
        super.onPause()
        // Keeps the video playing behind the comment input screen.
        if (!isShowCommentInput) {
            mBinding.videoPlay.onVideoPause()
        }
        // The position is saved even when the video was not paused; a null gsyVideoManager saves
        // 0.
        mCurrentPosition = mBinding.videoPlay.gsyVideoManager?.currentPosition ?: 0
    }

    private fun showCommentListDialog(model: HomeNewsBean) {
        // Each open builds a new dialog and replaces the earlier reference.
        commentBottomDialog = CommonDialogUtils.initCommentBottomDialog(
            requireActivity(),
            object : CommentBottomDialog.CommentBottomDialogInterface {
                override fun showLoading() {
                    this@VideoDetailItemFragment.showLoading()
                }

                override fun hiddenLoading() {
                    this@VideoDetailItemFragment.hideLoading()
                }

                // Resets the reply fields to their defaults first, so a later login callback posts
                // a top-level comment.
                override fun onClickCommentText() {
                    setCommentParam()
                    showCommentInputDialog(model)
                }

                // Saves the reply target before opening the input, so the login callback can
                // repeat the same reply.
                override fun commentReply(type: Int, parentCId: String?,c_id:String, to_u_id:String, nike_name:String) {
                    setCommentParam(type, c_id, to_u_id, nike_name)
                    showCommentInputDialog(model,type, c_id, parentCId, to_u_id, nike_name)
                }

                override fun onClickImageHeader(u_id: String) {
                    requireActivity().startPersonalPageActivity(u_id)
                }

                override fun onNumChanged(changed: Int) {
                    detailBean?.let {
                        // Takes the dialog's reported count as the new total.
                        it.comment_num = changed
                        mBinding.tvCommentNumber.text = if (it.comment_num == 0) "评论" else "${it.comment_num}"
                    }
                }
            })
        commentBottomDialog?.show()
        commentBottomDialog?.videoConfig()
        commentBottomDialog?.setParams(
            1,
            model.n_id,
            model.n_type,
            model.n_title,
            model.n_cover_url?.toMutableList(),
            model.u_id,
            model.is_like == 1,
            model.comment_num
        )
        // Moves the video out of the sheet's way by scrolling or shrinking it; the dismiss
        // listener undoes this through normalVideo.
        if (commentBottomDialog != null) {
            startAnimator()
        }
        commentBottomDialog?.setOnDismissListener {
            normalVideo()
        }
    }

    private fun normalVideo() {
        // Undoes both branches of startAnimator: landscape videos scroll back to the origin, and
        // scale and pivots are reset.
        if (mBinding.videoPlay.currentVideoHeight < mBinding.videoPlay.currentVideoWidth) {
            mBinding.videoPlay.scrollTo(0, 0)
        }
        mBinding.videoPlay.scaleX = 1f
        mBinding.videoPlay.scaleY = 1f
        mBinding.videoPlay.pivotX = 0f
        mBinding.videoPlay.pivotY = 0f
    }

    private fun startAnimator() {
        /**
         * 弹出评论框时窗口不随软键盘调整
         */
        requireActivity().window?.setSoftInputMode((WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING))
        // Worked example: a screen height of 1920 gives 1920 - 1280 = 640 visible pixels and a
        // scale of 640 / 1920 ≈ 0.333.
        val width = ScreenUtils.getScreenWidth()
        val height = ScreenUtils.getScreenHeight()
        //缩放中心点的x坐标
        val translateX = width / 2f
        //视频当前显示的实际高度
        val videoHeight = height - (height / 1.5).toInt()
        //计算缩放比例
        val scale = (videoHeight / height.toFloat())
        LogUtils.e("${mBinding.videoPlay.currentVideoHeight}   ${mBinding.videoPlay.currentVideoWidth}")

        // Videos wider than they are tall scroll up by videoHeight; others shrink toward the top
        // centre of the view.
        if (mBinding.videoPlay.currentVideoHeight < mBinding.videoPlay.currentVideoWidth) {
            mBinding.videoPlay.scrollTo(0, videoHeight)
        } else {
            mBinding.videoPlay.scaleX = scale
            mBinding.videoPlay.scaleY = scale
            mBinding.videoPlay.pivotX = translateX
            mBinding.videoPlay.pivotY = 0f
        }
    }

    //设置回复的评论的全部数据（评论类型 评论的评论id 被评论的用户id 被评论的用户名称）
    fun setCommentParam(type:Int=1,c_id:String="",to_u_id:String="",nike_name:String?=null){
        // These fields outlive the call so the login callback can reuse them.
        this.type=type
        this.c_id=c_id
        this.to_u_id=to_u_id
        this.nike_name=nike_name
    }
    /** 打开评论输入页 */
    fun showCommentInputDialog(model: HomeNewsBean,type:Int=1,c_id:String="",parentCID:String?=null,to_u_id:String="", nike_name: String?=null) {
        // When checkLogin returns false, the input is not opened; the login callback reopens it
        // later with the saved fields.
        if (!requireActivity().checkLogin(false,LoginSuccessModel(LOGIN_FROM_COMMENT), loginActivityResult)){
            return
        }
        isShowCommentInput = true
        // An empty to_u_id addresses the video's author. isShowCommentInput is set before
        // launching, so the pause caused by the new screen leaves playback running.
        startAtComment(type,model,if(to_u_id.isEmpty())model.u_id else to_u_id,c_id,parentCID, nike_name,commentActivityResult)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player when the fragment is destroyed.
        mBinding.videoPlay.release()
    }
}

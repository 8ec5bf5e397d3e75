/*
 * Builds a vertical, page-at-a-time video feed that shares one AliListPlayer and one overlay
 * layout across all RecyclerView items. When a page is selected, the PagerLayoutManager callbacks
 * move the overlay (texture view, seek bar, like, follow and comment controls) into that item's
 * container. They also bind the overlay to the item's HomeNewsBean and call the player's moveTo
 * with the uuid that correlationTable holds for that position. Items arrive through setData and
 * addMoreData, and loadMore asks the OnRefreshDataListener for more when fewer than five items
 * remain. Pause, background, loading and end flags are shared by the player callbacks, the pager
 * callbacks and the public controls.
 */
package com.ralnenor.module_main.view

import android.app.Activity
import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.util.SparseArray
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.aliyun.player.AliListPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.bean.InfoCode
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.ralnenor.lib_base.ext.getCommentText
import com.ralnenor.lib_base.ext.getTransformText
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.tryGet
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.utils.colorIsGray
import com.ralnenor.lib_base.utils.detailColorIsGray
import com.ralnenor.lib_base.utils.toastShort
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.VideoDetailActivity
import com.ralnenor.module_main.activity.startPersonalPageActivity
import com.ralnenor.module_main.activity.startTopicConversationDetailActivity
import com.ralnenor.module_main.adapter.AliyunRecyclerViewAdapter
import com.ralnenor.module_main.adapter.PagerLayoutManager
import com.ralnenor.module_main.databinding.LayoutListPlayerDetailViewBinding
import com.ralnenor.module_main.dialog.CommentBottomDialog
import com.ralnenor.module_main.dialog.CommonDialogUtils
import com.ralnenor.module_main.dialog.VideoCollectionsBottomDialog
import com.ralnenor.module_main.manager.isLogin
import com.ralnenor.module_main.manager.userInfo
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.setLike
import com.ralnenor.module_main.model.setIdentifyIcon
import com.ralnenor.module_main.utils.returnVideoListLikeText
import me.drarebex.utils.ktx.onDebouncedClick

class AliyunSingleListPlayerView : FrameLayout {
    /**
     * Maps an adapter position to the uuid given to the player's moveTo. SparseArray.get returns
     * null for a position with no entry, so moveTo then receives null.
     */
    var correlationTable: SparseArray<String>? = null
    /**
     * The one player used by every page. It is created in initListPlayer and released only in
     * destroy.
     */
    private var mAliListPlayer: AliListPlayer? = null
    /**
     * Root of the overlay layout. startPlay moves it into the current item's container and
     * stopPlay detaches it.
     */
    private var mListPlayerContainer: View? = null
    private var mListPlayerTextureView: TextureView? = null
    private var mListPlayerRecyclerView: RecyclerViewEmptySupport? = null
    private var mRefreshTextView: TextView? = null
    private var mPlayIconImageView: ImageView? = null
    private var mPagerLayoutManager: PagerLayoutManager? = null
    /**
     * Position whose playback onPageRelease stopped, or -1. It lets onPageSelected replay the
     * current position after it was released. Example: current is 3 and page 3 is released, so
     * this becomes 3; a later onPageSelected(3) passes the early return and plays again.
     */
    private var mLastStopPosition = -1
    /**
     * While true, onPrepared does not auto-start and startPlay skips moveTo.
     */
    private var mIsOnBackground = false
    private var mRecyclerViewAdapter: AliyunRecyclerViewAdapter? = null
    private var onRefreshDataListener: OnRefreshDataListener? = null
    /**
     * Set by pausePlay and cleared by startPlay and resumePlay. It blocks auto-start in onPrepared
     * and decides which way onPauseClick toggles.
     */
    private var mIsPause = false
    /**
     * Set before loadMore and cleared by setData or a non-empty addMoreData, so only one load
     * request is pending at a time. An empty addMoreData leaves it set but sets isEnd, which also
     * stops further loads.
     */
    private var mIsLoadingData = false
    var onVideoPost: OnVideoPostListener? = null
    /**
     * Property initializers run before the constructor bodies, so isLoopPlay is already true when
     * initListPlayer reads it. Later changes to isLoopPlay take effect only at the next
     * onPageSelected or when the comment dialog is dismissed.
     */
    var isAutoPlay: Boolean = true
    var isLoopPlay: Boolean = true

    val currentPosition get() = mCurrentPosition
    private var mCurrentPosition = 0
    /**
     * The adapter receives this same list in its constructor, so change it only through setData or
     * addMoreData, which send the matching notifications.
     */
    private val mVideoListBean: MutableList<HomeNewsBean> = ArrayList()
    /**
     * Set when addMoreData gets no items. It stops further loadMore calls and makes the last page
     * loop.
     */
    private var isEnd = false

    /**
     * Called on every onPageSelected, before the check that ignores reselecting the current page.
     */
    var onPageSelect: (position: Int) -> Unit = {}

    var commentBottomDialog: CommentBottomDialog? = null

    /**
     * Every constructor runs initVideoView, so the player, overlay and list exist as soon as the
     * view is built.
     */
    constructor(context: Context) : super(context) {
        initVideoView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initVideoView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initVideoView()
    }

    companion object {
        /**
         * Threshold for loading more: a load starts when itemCount minus the position is below
         * this. Example: 20 items at position 16 leaves 4, which is below 5, so loadMore runs.
         */
        private const val DEFAULT_PRELOAD_NUMBER = 5
    }

    /**
     * Order matters. The layout manager must exist before initRecyclerView assigns it as the
     * RecyclerView's layoutManager, or the list would get null.
     */
    private fun initVideoView() {
        initListPlayer()
        initListPlayerView() // list player view
        initPagerLayoutManager()
        initRecyclerView()
    }

    /**
     * 初始化AliListPlayer
     */
    private fun initListPlayer() {
        mAliListPlayer = AliPlayerFactory.createAliListPlayer(context)
        mAliListPlayer?.isLoop = isLoopPlay
        // The player's config is read, changed in place and assigned back to the player.
        mAliListPlayer?.config = mAliListPlayer?.config?.apply {
            mClearFrameWhenStop = true
        }

        // Starts playback only if auto-play is on and the view is neither paused nor in the
        // background. The seek bar is then reset to the new media's duration, or 100 when no media
        // info is available.
        mAliListPlayer?.setOnPreparedListener {
            if (isAutoPlay && !mIsPause && !mIsOnBackground) {
                mAliListPlayer?.start()
            }

            itemBinding?.seekBar?.max = mAliListPlayer?.mediaInfo?.duration ?: 100

            itemBinding?.seekBar?.progress = 0
        }

        // When a video finishes, scrolls to the next position through both the RecyclerView and
        // the layout manager.
        mAliListPlayer?.setOnCompletionListener {
            val position = currentPosition + 1
            mListPlayerRecyclerView?.smoothScrollToPosition(position)
            mPagerLayoutManager?.scrollToPosition(position)
        }

        // Hides the current item's cover once the first frame renders. onPageRelease shows the
        // cover again.
        mAliListPlayer?.setOnRenderingStartListener {
            val holder =
                mListPlayerRecyclerView?.findViewHolderForLayoutPosition(mCurrentPosition) as AliyunRecyclerViewAdapter.MyViewHolder?
            holder?.coverView?.visibility = View.GONE
        }


        mAliListPlayer?.setOnInfoListener {
            if (it.code == InfoCode.CurrentPosition) {
                // The CurrentPosition info drives the seek bar, in the same units as the duration
                // used for max and the value passed to seekTo.
                itemBinding?.seekBar?.progress = it.extraValue.toInt()
            }
        }

        mAliListPlayer?.setOnErrorListener {
            // Each player error is shown as a toast of the form "code --- msg".
            toastShort(it.code.toString() + " --- " + it.msg)
        }
    }

    /**
     * 初始化itemView
     */
    private var itemBinding: LayoutListPlayerDetailViewBinding? = null

    /**
     * Builds the shared overlay. It wires the texture view to the player, a tap to pause and
     * resume, and the seek bar to seeking.
     */
    private fun initListPlayerView() {
        val mView = LayoutInflater.from(context)

        // Inflated with no parent and attachToRoot false, so the overlay stays detached until
        // startPlay adds it to a holder.
        itemBinding =
            DataBindingUtil.inflate(mView, R.layout.layout_list_player_detail_view, null, false)
        mListPlayerContainer = itemBinding?.root
        mPlayIconImageView = mListPlayerContainer?.findViewById(R.id.iv_play_icon)
        mListPlayerTextureView = mListPlayerContainer?.findViewById(R.id.list_player_textureview)
        mListPlayerTextureView?.surfaceTextureListener =
            object : TextureView.SurfaceTextureListener {
                override fun onSurfaceTextureAvailable(
                    surfaceTexture: SurfaceTexture,
                    width: Int,
                    height: Int
                ) {
                    // Each time a SurfaceTexture becomes available, a new Surface wraps it and is
                    // handed to the player. redraw repaints the current frame onto it.
                    val surface = Surface(surfaceTexture)
                    mAliListPlayer?.setSurface(surface)
                    mAliListPlayer?.redraw()
                }

                override fun onSurfaceTextureSizeChanged(
                    surface: SurfaceTexture,
                    width: Int,
                    height: Int
                ) {
                    mAliListPlayer?.redraw()
                }

                override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                    // Returning true tells the TextureView to release the SurfaceTexture itself
                    // after this callback.
                    return true
                }

                override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {

                }
            }

        // onDown must return true, or the detector drops the rest of the gesture and never
        // confirms a single tap. A confirmed tap toggles pause.
        mGestureDetector =
            GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    onPauseClick()
                    return true
                }

                override fun onDown(e: MotionEvent): Boolean {
                    return true
                }
            })
        // The container consumes a touch only when the gesture detector handles it.
        mListPlayerContainer?.setOnTouchListener { _, event -> mGestureDetector?.onTouchEvent(event) == true }

        itemBinding?.seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags seek. The progress updates set from the info listener and
                // onPrepared are ignored here, so they do not cause a seek.
                if (fromUser) {
                    mAliListPlayer?.seekTo(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }

        })

    }

    private var mGestureDetector: GestureDetector? = null

    /**
     * 初始化RecyclerView
     */
    private fun initRecyclerView() {
        // Inflated with this view as parent and attached at once.
        val mView = LayoutInflater.from(context)
            .inflate(R.layout.layout_list_player_recyclerview, this, true)
        mRecyclerViewAdapter = AliyunRecyclerViewAdapter(context, mVideoListBean)
        mListPlayerRecyclerView = mView.findViewById(R.id.list_player_recyclerview)
        mListPlayerRecyclerView?.setHasFixedSize(true)
        mListPlayerRecyclerView?.layoutManager = mPagerLayoutManager
        mListPlayerRecyclerView?.adapter = mRecyclerViewAdapter
    }

    /**
     * 初始化PagerLayoutManager
     */
    private fun initPagerLayoutManager() {
        // Both null checks mean the layout manager and its listener are each set up only once,
        // even if this method runs again.
        if (mPagerLayoutManager == null) {
            mPagerLayoutManager = PagerLayoutManager(context)
            mPagerLayoutManager?.setItemPrefetchEnabled(true)
        }
        if (mPagerLayoutManager?.viewPagerListenerIsNull() == true) {
            mPagerLayoutManager?.setOnViewPagerListener(object : OnViewPagerListener {
                // Once the first layout is done, takes the first visible position as current; a -1
                // result keeps the previous value. It may start a load, plays the current position
                // and clears the stopped marker.
                override fun onInitComplete() {
                    val firstVisibleItemPosition =
                        mPagerLayoutManager?.findFirstVisibleItemPosition() ?: 0
                    if (firstVisibleItemPosition != -1) {
                        mCurrentPosition = firstVisibleItemPosition
                    }
                    if ((mRecyclerViewAdapter?.itemCount
                            ?: 0) - firstVisibleItemPosition < DEFAULT_PRELOAD_NUMBER && !mIsLoadingData && !isEnd
                    ) {
                        mIsLoadingData = true
                        loadMore()
                    }
                    startPlay(mCurrentPosition)
                    mLastStopPosition = -1
                }

                override fun onPageRelease(isNext: Boolean, position: Int, item: View) {
                    // Only the page that is currently playing is stopped. Its cover is shown again
                    // so a thumbnail covers it while it is off screen.
                    if (mCurrentPosition == position) {
                        mLastStopPosition = position
                        stopPlay()
                        val holder =
                            mListPlayerRecyclerView?.findViewHolderForLayoutPosition(position) as AliyunRecyclerViewAdapter.MyViewHolder?
                        holder?.coverView?.visibility = View.VISIBLE
                    }
                }

                override fun onPageSelected(position: Int, isBottom: Boolean, item: View) {
                    onPageSelect(position)
                    // Ignores reselecting the page already playing, unless onPageRelease stopped
                    // it in the meantime.
                    if (mCurrentPosition == position && mLastStopPosition != position) {
                        return
                    }

                    val itemCount = mRecyclerViewAdapter?.itemCount ?: 0
                    // On the last item with no more data coming, the player is forced to loop, so
                    // completion does not scroll past the end. Example: 10 items, position 9 and
                    // isEnd set means looping. Otherwise isLoopPlay is restored.
                    if (itemCount == position + 1 && isEnd) {
                        toastShort("已经是最后一个视频了")
                        mAliListPlayer?.isLoop = true
                    } else {
                        mAliListPlayer?.isLoop = isLoopPlay
                    }

                    if (itemCount - position < DEFAULT_PRELOAD_NUMBER && !mIsLoadingData && !isEnd) {
                        mIsLoadingData = true
                        loadMore()
                    }
                    startPlay(position)
                    // The new position becomes current only after startPlay. Click handlers read
                    // mCurrentPosition when they fire.
                    mCurrentPosition = position
                }
            })
        }
    }

    private fun loadMore() {
        onRefreshDataListener?.onLoadMore()
    }

    /**
     * Clears pause, hides the play icon, and removes the overlay from its old parent, because a
     * view can have only one parent. It then adds the overlay at index 0 of the holder's
     * container, so the item's other children draw over it. If no holder is laid out at that
     * position, the overlay is left detached, but the data is still bound.
     */
    private fun startPlay(position: Int) {
        if (position < 0 || position > mVideoListBean.size) {
            return
        }
        mIsPause = false
        mPlayIconImageView?.visibility = View.GONE
        val holder = mListPlayerRecyclerView
            ?.findViewHolderForLayoutPosition(position) as AliyunRecyclerViewAdapter.MyViewHolder?
        if (mListPlayerContainer?.parent is FrameLayout) {
            (mListPlayerContainer?.parent as FrameLayout).removeView(mListPlayerContainer)
        }
        holder?.containerView?.addView(mListPlayerContainer, 0)
        itemBinding?.seekBar?.progress = 0
        setItemView(position)
        if (!mIsOnBackground) {
            mAliListPlayer?.moveTo(correlationTable?.get(position))
        }
    }


    /**
     * Opens only when the current item has a series id. The dialog's callback passes the chosen
     * entry to onVideoPost.setCollectionVideo.
     */
    private fun showCollectionsDialog() {
        val model = tryGet(mVideoListBean, mCurrentPosition)
        model?.video_pack_info?.nvpl_series_id?.let {
            context.run {
                val videoCollectionsBottomDialog =
                    VideoCollectionsBottomDialog(this, {
                        onVideoPost?.setCollectionVideo(
                            it
                        )
                    })
                videoCollectionsBottomDialog.setParams(it)
                videoCollectionsBottomDialog.show()
            }
        }
    }

    /**
     * Incremented on each bind, so topic responses can be matched to the latest bind.
     */
    private var mTopicRequestId = 0

    var onShareClick: (Int) -> Unit = {}
    var onNextVideoClick: (Int) -> Unit = {}
    /**
     * Binds every overlay control to the item at position, and returns early when there is no item
     * or no binding. The click listeners are replaced on each bind.
     */
    private fun setItemView(position: Int) {
        val data = tryGet(mVideoListBean, position) ?: return
        val binding = itemBinding ?: return
        // 视频合集
        if (data.video_pack_info?.is_video_pack == 1) {
            binding.clShowCollections.visible()
            binding.tvGoNext.isEnabled = data.video_pack_info?.next_nid != 0
        } else {
            binding.clShowCollections.gone()
        }
        // In gray mode the like checkbox is hidden but keeps its space, and an image button takes
        // its place.
        if (detailColorIsGray || colorIsGray) {
            binding.cbLike.visibility = View.INVISIBLE
            binding.ivLike.visible()
        } else {
            binding.cbLike.visibility = View.VISIBLE
            binding.ivLike.gone()
        }
        onVideoPost?.onRecordLoadView(data)
        reloadLikeNumber(data)
        binding.tvCommentNumber.text =
            if (data.comment_num <= 0) "评论" else data.comment_num.getCommentText()
        binding.cbFollow.isChecked = data.is_attention == 1
        binding.cbFollow.visibility = if (data.is_attention == 1) View.GONE else View.VISIBLE
        binding.tvContent.setContent("${data.n_title} ${data.n_content}")
        binding.tvName.text = "@${data.u_nickname}"
        binding.tvTime.text = data.n_create_time
        binding.imgHeader.load(data.u_avatar, R.drawable.default_avatar)
        binding.ivCert.setIdentifyIcon(data.authenticationType)
        // The follow button is hidden for the logged-in user's own content or for authors already
        // followed.
        if ((isLogin() && data.u_id == userInfo.u_id) || data.is_attention == 1) {
            binding.cbFollow.gone()
        } else {
            binding.cbFollow.visible()
        }
        binding.groupHotTopic.removeAllViews()
        // The callback compares its captured id with the latest counter. A late topic response
        // from a previous item therefore adds no chips to the current one, though the topics are
        // still stored on that item's data.
        val requestId = ++mTopicRequestId
        onVideoPost?.let { listener ->
            listener.getTopicListByManuscriptId(data.global_id ?: "") {
                data.topics = it
                if (requestId != mTopicRequestId) return@getTopicListByManuscriptId
                it.forEach { model ->
                    val itemView =
                        LayoutInflater.from(context)
                            .inflate(R.layout.item_hot_topic_video, null) as TextView
                    itemView.text = model.topicTitle
                    itemView.onDebouncedClick {
                        model.id?.let { id ->
                            context.startTopicConversationDetailActivity(
                                id
                            )
                        }
                    }
                    binding.groupHotTopic.addView(itemView)
                }
                if (data.topics.isNullOrEmpty()) {
                    binding.groupHotTopic.gone()
                } else {
                    binding.groupHotTopic.visible()
                }
            }
        }
        // 视频合集
        if (data.video_pack_info?.is_video_pack == 1) {
            binding.clShowCollections.visible()
            binding.tvGoNext.isEnabled = data.video_pack_info?.next_nid != 0
        } else {
            binding.clShowCollections.gone()
        }
        // A null hot value counts as 0, so the hot badge shows only for positive values.
        if ((data.hot ?: 0) > 0) {
            binding.clVideoHot.visible()
            binding.tvHotNum.text = "热度 ${data.hot?.getTransformText()}"
        } else {
            binding.clVideoHot.gone()
        }
        binding.cbLike.setOnClickListener { requestLike() }
        binding.ivLike.onDebouncedClick { requestLike() }
        binding.tvCommentNumber.visibility = if (!data.allowComment()) View.GONE else View.VISIBLE
        binding.tvCommentNumber.onDebouncedClick { showCommentListDialog(data) }
        binding.cbFollow.onDebouncedClick { followVideo() }
        binding.imgHeader.onDebouncedClick { context.startPersonalPageActivity(data.u_id) }
        binding.tvShare.onDebouncedClick {
            // A VideoDetailActivity host shares through its own method. Any other host gets
            // onShareClick with the current position.
            if (context is VideoDetailActivity) {
                (context as VideoDetailActivity).share(false)
            } else {
                onShareClick(mCurrentPosition)
            }
        }
        binding.tvGoCollections.onDebouncedClick { showCollectionsDialog() }
        binding.tvGoNext.onDebouncedClick { onNextVideoClick(mCurrentPosition) }
    }

    /**
     * 更新点赞信息
     */
    fun reloadLikeNumber(model: HomeNewsBean?) {
        // Does nothing for a null model or before the overlay exists. A like count of zero or less
        // shows the placeholder text.
        model ?: return
        val binding = itemBinding ?: return
        binding.cbLike.isChecked = model.is_like == 1
        binding.ivLike.isSelected = model.is_like == 1
        binding.tvLikeNum.text =
            if (model.like_num <= 0) returnVideoListLikeText().toString() else model.like_num.getCommentText()
    }

    /**
     * 关注/取消关注
     */
    fun followVideo(): Boolean {
        // Returns what postFollow returns, or false when there is no current item or no listener.
        // After a successful call, type 2 marks the author as unfollowed and any other type as
        // followed, and the follow button's visibility is updated.
        val model = tryGet(mVideoListBean, mCurrentPosition)
        var r = false
        model?.let { item ->
            onVideoPost?.let { listener ->
                r = listener.postFollow(item) { succeed, type, msg ->
                    if (succeed) {
                        if (type == 2) {
                            item.is_attention = 0
                            item.setAttention(false)
                        } else {
                            item.is_attention = 1
                            item.setAttention(true)
                        }
                        itemBinding?.cbFollow?.visibility =
                            if (item.is_attention == 1) View.GONE else View.VISIBLE
                    } else {
                        ToastUtils.showShort(msg)
                    }
                }
            }
        }
        return r
    }


    /**
     * Updates the item only after postLike succeeds: type 1 removes the like and lowers the count,
     * any other type adds it and raises the count.
     */
    private fun requestLike() {
        val model = tryGet(mVideoListBean, mCurrentPosition)
        model?.let { item ->
            onVideoPost?.let { listener ->
                listener.postLike(item) { succeed, type, msg ->
                    if (succeed) {
                        if (type == 1) {
                            item.like_num -= 1
                            item.is_like = 0
                            item.setLike(false)
                        } else {
                            item.like_num += 1
                            item.is_like = 1
                            item.setLike(true)
                        }
                        reloadLikeNumber(item)
                    } else {
                        toastShort(msg)
                    }
                }
            }
        }
    }

    /**
     * 显示评论列表
     */
    private fun showCommentListDialog(model: HomeNewsBean) {
        // While the dialog is open the player loops, so completion never scrolls the list behind
        // it. On dismiss, looping goes back to off when isLoopPlay is false.
        if (!isLoopPlay) {
            mAliListPlayer?.isLoop = true
        }
        commentBottomDialog =
            CommonDialogUtils.initCommentBottomDialog(
                context,
                object : CommentBottomDialog.CommentBottomDialogInterface {

                    override fun showLoading() {
                        onVideoPost?.showLoading()
                    }

                    override fun hiddenLoading() {
                        onVideoPost?.hideLoading()
                    }

                    override fun onClickCommentText() {
                        onVideoPost?.setCommentParam()
                        showCommentInputDialog(model)
                    }

                    override fun commentReply(
                        type: Int,
                        pCId: String?,
                        c_id: String,
                        to_u_id: String,
                        nike_name: String
                    ) {
                        onVideoPost?.setCommentParam(type, pCId, c_id, to_u_id, nike_name)
                        showCommentInputDialog(model, type, pCId, c_id, to_u_id, nike_name)
                    }

                    override fun onClickImageHeader(u_id: String) {
                        context.startPersonalPageActivity(u_id)
                    }

                    // Updates the item at mCurrentPosition and shows the raw count, or "评论" when
                    // it is 0.
                    override fun onNumChanged(changed: Int) {
                        tryGet(mVideoListBean, mCurrentPosition)?.let {
                            it.comment_num = changed
                            itemBinding?.apply {
                                tvCommentNumber.text =
                                    if (it.comment_num == 0) "评论" else "${it.comment_num}"
                            }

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
        // Makes room for the dialog by shifting or shrinking the video.
        startAnimator()
        commentBottomDialog?.setOnDismissListener {
            normalVideo()
            if (!isLoopPlay) {
                mAliListPlayer?.isLoop = false
            }
        }
    }


    /**
     * 显示输入框弹窗
     */
    fun showCommentInputDialog(
        model: HomeNewsBean,
        type: Int = 1,
        pCId: String? = null,
        c_id: String = "",
        to_u_id: String = "",
        nike_name: String? = null
    ) {
        onVideoPost?.onCommentInput(model, type, pCId, c_id, to_u_id, nike_name)
    }

    /**
     * The context must be an Activity for the cast. The soft input mode is set to adjust nothing,
     * so the keyboard does not resize the window. Example: with a height of 2400, 2400/1.5 = 1600,
     * so moveHeight is 800 and moveScale is 1/3. Landscape video is scrolled by 800 px; portrait
     * video is scaled to 1/3 about the top center.
     */
    private fun startAnimator() {
        val binding = itemBinding ?: return
        val window = (context as Activity).window
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

        var windowWidth = ScreenUtils.getScreenWidth().toFloat()
        var windowHeight = ScreenUtils.getScreenHeight().toFloat()

        var halfWindowWidth = windowWidth / 2
        //距离底部距离
        var moveHeight = windowHeight - (windowHeight / 1.5).toInt()
        var moveScale = moveHeight / windowHeight

        mAliListPlayer ?: return
        if (mAliListPlayer!!.videoHeight < mAliListPlayer!!.videoWidth) {
            binding.listPlayerTextureview.scrollTo(0, moveHeight.toInt())
        } else {
            binding.listPlayerTextureview.scaleX = moveScale
            binding.listPlayerTextureview.scaleY = moveScale
            binding.listPlayerTextureview.pivotX = halfWindowWidth
            binding.listPlayerTextureview.pivotY = 0f
        }
    }

    /**
     * Undoes startAnimator: resets the scroll for landscape video, and resets scale to 1 and both
     * pivots to 0 in every case.
     */
    private fun normalVideo() {
        mAliListPlayer ?: return
        val binding = itemBinding ?: return
        if (mAliListPlayer!!.videoHeight < mAliListPlayer!!.videoWidth) {
            binding.listPlayerTextureview.scrollTo(0, 0)
        }
        binding.listPlayerTextureview.scaleX = 1f
        binding.listPlayerTextureview.scaleY = 1f
        binding.listPlayerTextureview.pivotX = 0f
        binding.listPlayerTextureview.pivotY = 0f
    }

    fun onPauseClick() {
        if (mIsPause) {
            resumePlay()
        } else {
            pausePlay()
        }
    }

    /**
     * Plays the source registered under this uuid.
     */
    fun moveTo(mUuid: String?) {
        mAliListPlayer?.moveTo(mUuid)
    }

    /**
     * Registers a source under a uuid, the same uuid that correlationTable maps to a position.
     */
    fun addUrl(uRl: String?, uuid: String?) {
        mAliListPlayer?.addUrl(uRl, uuid)
    }

    /**
     * Replaces the whole list and clears the end and loading flags. The list is changed only when
     * the adapter exists, and mCurrentPosition is left as it was.
     */
    fun setData(datas: List<HomeNewsBean>) {
        clearNotShowVideo(datas)
        isEnd = false
        mIsLoadingData = false
        mRecyclerViewAdapter?.let {
            mVideoListBean.clear()
            mVideoListBean.addAll(datas)
            it.notifyDataSetChanged()
        }
    }

    private fun clearNotShowVideo(datas: List<HomeNewsBean>?) {
    }

    /**
     * A null or empty result marks the end. Otherwise the items are appended with a range
     * notification. Example: 10 existing items plus 5 new gives notifyItemRangeInserted(10, 5).
     */
    fun addMoreData(datas: List<HomeNewsBean>?) {
        if (datas.isNullOrEmpty()) {
            isEnd = true
            return
        }
        isEnd = false
        clearNotShowVideo(datas)
        val start = mVideoListBean.size
        mVideoListBean.addAll(datas)
        mRecyclerViewAdapter?.notifyItemRangeInserted(start, datas.size)
        mIsLoadingData = false
    }

    /**
     * Detaches the overlay, stops playback and clears the surface. When the overlay is attached
     * again, onSurfaceTextureAvailable hands the player a new surface.
     */
    private fun stopPlay() {
        if (mListPlayerContainer?.parent is FrameLayout)
            (mListPlayerContainer?.parent as FrameLayout).removeView(mListPlayerContainer)
        mAliListPlayer?.stop()
        mAliListPlayer?.setSurface(null)
    }


    /**
     * Coming back to the foreground calls resumePlay, which starts playback even if the user had
     * paused before.
     */
    fun setOnBackground(onBackground: Boolean) {
        mIsOnBackground = onBackground
        if (onBackground) {
            pausePlay()
        } else {
            resumePlay()
        }
    }

    private fun pausePlay() {
        mIsPause = true
        mPlayIconImageView?.visibility = View.VISIBLE
        mAliListPlayer?.pause()
    }

    fun resumePlay() {
        mIsPause = false
        mPlayIconImageView?.visibility = View.GONE
        mAliListPlayer?.start()
    }

    /**
     * After release, the player is not used again by this view.
     */
    fun destroy() {
        mAliListPlayer?.stop()
        mAliListPlayer?.release()
    }

    /**
     * Within this class only onLoadMore is called, through loadMore.
     */
    interface OnRefreshDataListener {
        fun onRefresh()
        fun onLoadMore()
    }

    fun setOnRefreshDataListener(onRefreshDataListener: OnRefreshDataListener?) {
        this.onRefreshDataListener = onRefreshDataListener
    }
}

/*
 * Binds a paged list of news videos, where each row pairs a cover image, text, like, follow,
 * comment and share controls with an Aliyun player view taken from a pool keyed by the adapter's
 * tag. The pool is set up in the constructor. Each holder takes a render view for its view type
 * when it is created, onViewAttachedToWindow attaches the texture and URL, and onBindViewHolder
 * fills in the text and click handlers. Network work goes through OnVideoPostListener, whose
 * callbacks change the shared HomeNewsBean items in mData and then redraw the row. Player events
 * go back out through PlayerListener and the prepare callback, tagged with the holder's adapter
 * position.
 */
package com.ralnenor.module_main.view.aliplayer

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.aliyun.player.AliPlayer
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.InfoBean
import com.aliyun.player.bean.InfoCode
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.loadDefault
import com.ralnenor.lib_base.ext.getCommentText
import com.ralnenor.lib_base.ext.getTransformText
import com.ralnenor.lib_base.ext.tryGet
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.utils.colorIsGray
import com.ralnenor.lib_base.utils.detailColorIsGray
import com.ralnenor.lib_base.utils.toastShort
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.startPersonalPageActivity
import com.ralnenor.module_main.activity.startTopicConversationDetailActivity
import com.ralnenor.module_main.activity.VideoDetailActivity
import com.ralnenor.module_main.databinding.LayoutRecyclerViewItemBinding
import com.ralnenor.module_main.dialog.CommentBottomDialog
import com.ralnenor.module_main.dialog.CommonDialogUtils
import com.ralnenor.module_main.dialog.VideoCollectionsBottomDialog
import com.ralnenor.module_main.manager.isLogin
import com.ralnenor.module_main.manager.userInfo
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.setIdentifyIcon
import com.ralnenor.module_main.utils.CollectPointPostModel
import com.ralnenor.module_main.utils.collectionPoint
import com.ralnenor.module_main.utils.getNewsPointCode
import com.ralnenor.module_main.utils.returnShowByGray
import com.ralnenor.module_main.utils.returnVideoListLikeText
import com.ralnenor.module_main.utils.upload.isAliyunPath
import com.ralnenor.module_main.view.OnVideoPostListener
import com.sum.slike.BitmapProvider

import me.drarebex.utils.ktx.onDebouncedClick

/**
 * The tag selects which AliPlayerPool instance the holders draw their render views from. mData is
 * read by position in every callback, so its order must match what the RecyclerView shows.
 */
class RecyclerViewAdapter(
    private val context: Context,
    private val mData: MutableList<HomeNewsBean>,
    var tag: String,
) :
    RecyclerView.Adapter<RecyclerViewAdapter.RecyclerViewHolder>() {

    /**
     * Holds the most recent comment dialog opened from any row, so code outside the adapter can
     * reach it; each new dialog replaces the reference.
     */
    var commentBottomDialog: CommentBottomDialog? = null

    /**
     * Must run before any holder is built, because each RecyclerViewHolder asks
     * AliPlayerPool.getInstance(tag) for a player as soon as it is constructed.
     */
    init {
        AliPlayerPool.init(tag, context)
    }

    private var mOnPlayerListener: PlayerListener? = null
    var mOnPrepareListener: ((position: Int) -> Unit)? = null
    @JvmName("setMOnPrepareListenerOf") fun setMOnPrepareListener(value: ((position: Int) -> Unit)?) { mOnPrepareListener = value }

    @JvmName("setOnVideoPostOf") fun setOnVideoPost(value: OnVideoPostListener?) { onVideoPost = value }
    var onVideoPost: OnVideoPostListener? = null
    @JvmName("setOnNextVideoClickOf") fun setOnNextVideoClick(value: (Int) -> Unit) { onNextVideoClick = value }
    var onNextVideoClick: (position: Int) -> Unit = {}
    @JvmName("setOnShareClickOf") fun setOnShareClick(value: (Int) -> Unit) { onShareClick = value }
    var onShareClick: (position: Int) -> Unit = {}

    @JvmName("setAutoPlayOf") fun setAutoPlay(value: Boolean) { isAutoPlay = value }
    /**
     * Read only inside the holder's init block, so changing it affects holders created afterwards,
     * not rows that already exist.
     */
    var isAutoPlay: Boolean = true
    @JvmName("setLoopPlayOf") fun setLoopPlay(value: Boolean) { isLoopPlay = value }
    /**
     * Copied into each holder's render view at construction. The comment dialog also switches
     * looping on for a while when this is false.
     */
    var isLoopPlay: Boolean = true

    fun setOnPlayerListener(listener: PlayerListener?) {
        mOnPlayerListener = listener
    }

    override fun onViewAttachedToWindow(holder: RecyclerViewHolder) {
        super.onViewAttachedToWindow(holder)
        // A render view can move between rows, so the texture view and URL are attached again each
        // time a holder comes on screen, not in onBindViewHolder.
        holder.bindUrl()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_recycler_view_item, parent, false)
        return RecyclerViewHolder(view, viewType)
    }

    override fun getItemViewType(position: Int): Int {
        // Gives three view types, for example positions 0, 3 and 6 all give type 0. The type is
        // passed to the pool's getPlayer, so rows are spread across three player slots.
        return position % 3
    }

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        setItemView(position, holder)
    }

    /**
     * Returns early when the position is outside mData or the view is not a data-binding layout,
     * so a stale bind leaves the row as it was.
     */
    private fun setItemView(position: Int, holder: RecyclerViewHolder) {
        val bean = mData.tryGet(position) ?: return
        val binding = holder.binding ?: return
        val context = binding.imgThumb.context
        binding.imgThumb.apply {
            if (context is Activity) {
                // Image loading is skipped for a finishing or destroyed Activity, and for a
                // context that is not an Activity at all, so the cover may stay empty in those
                // cases.
                if (!context.isFinishing && !context.isDestroyed) {
                    val aliurl = bean.n_resource_url.tryGet(0)
                    // For Aliyun-hosted videos the cover comes from an OSS video snapshot request
                    // on the video URL itself. Other videos use the first separate cover URL.
                    if (aliurl.isAliyunPath()) {
                        loadDefault("${aliurl}?x-oss-process=video/snapshot,t_1000,m_fast,ar_auto")
                    } else {
                        loadDefault(bean.n_cover_url.tryGet(0))
                    }
                }
            }
        }
        binding.ivPlayIcon.gone()
        // Resets the player listener and seek bar handling on every bind, because the render view
        // and seek bar may still carry handlers from an earlier item.
        holder.setProgressListener()
        if (bean.video_pack_info?.is_video_pack == 1) {
            binding.clShowCollections.visible()
            // Next is disabled only when next_nid is exactly 0.
            binding.tvGoNext.isEnabled = bean.video_pack_info?.next_nid != 0
        } else {
            binding.clShowCollections.gone()
        }

        if (colorIsGray || detailColorIsGray) { //是否为灰色
            binding.cbLike.visibility = View.INVISIBLE
        } else {
            binding.cbLike.visibility = View.VISIBLE
        }

        onVideoPost?.onRecordLoadView(bean)

        reloadLikeNumber(position, holder)

        binding.tvCommentNumber.text =
            if (bean.comment_num <= 0) "评论" else bean.comment_num.getCommentText()
        binding.tvContent.setContent("${bean.n_title} ${bean.n_content.orEmpty()}")
        binding.tvName.text = "@${bean.u_nickname}"
        binding.tvTime.text = bean.n_create_time
        binding.imgHeader.load(bean.u_avatar, defaultDrawable = R.drawable.default_avatar)
        binding.ivCert.setIdentifyIcon(bean.authenticationType)
        // && binds tighter than ||, so the follow button is hidden for the signed-in user's own
        // video, or whenever the author is already followed.
        if (isLogin() && bean.u_id == userInfo.u_id || bean.is_attention == 1) {
            binding.cbFollow.gone()
        } else {
            binding.cbFollow.visible()
        }

        //获取热点话题
        binding.groupHotTopic.removeAllViews()
        binding.groupHotTopic.tag = bean
        // The topic callback can arrive after the holder has been rebound to another item, and
        // views are appended to the group, so the group is emptied first for each bind and a
        // callback for an item no longer bound to the group is not applied to it.
        onVideoPost?.getTopicListByManuscriptId(bean.global_id ?: "") {
            bean.topics = it
            if (binding.groupHotTopic.tag !== bean) return@getTopicListByManuscriptId
            it.forEach { thisModel ->
                val view =
                    LayoutInflater.from(context).inflate(R.layout.item_hot_topic_video, null)
                (view as TextView).apply {
                    text = thisModel.topicTitle

                }
                view.onDebouncedClick {
                    thisModel.id?.let {
                        context.startTopicConversationDetailActivity(it)
                    }

                }
                binding.groupHotTopic.addView(view)
            }
            // A null topic list makes this check false, so the group stays visible, though empty,
            // when the callback delivers null topics.
            if (bean.topics?.isEmpty() == true) {
                binding.groupHotTopic.gone()
            } else {
                binding.groupHotTopic.visible()
            }
        }

        if (bean.video_pack_info?.is_video_pack == 1) {
            binding.clShowCollections.visible()
            binding.tvGoNext.isEnabled = bean.video_pack_info?.next_nid != 0
        } else {
            binding.clShowCollections.gone()
        }
        //对热度为0进行隐藏
        if ((bean.hot ?: 0) > 0) {
            binding.clVideoHot.visible()
            binding.tvHotNum.text = "热度 ${bean.hot?.getTransformText()}"
        } else {
            binding.clVideoHot.gone()
        }


        // Like and the other click handlers capture the position from this bind; the row is
        // rebound if it moves.
        binding.cbLike.setOnClickListener {
            requestLike(position, holder)
        }

        // This runs after the earlier visibility check on cbLike, so it decides the icon's final
        // state, and it also hides the like count.
        if (returnShowByGray() || bean.memorialTheme) { //进入灰色模式需要隐藏点赞
            binding.cbLike.gone()
            binding.tvLikeNum.gone()
        } else {
            binding.cbLike.visible()
            binding.tvLikeNum.visible()
        }
        binding.tvCommentNumber.visibility = if (bean.allowComment()) View.VISIBLE else View.GONE
        binding.tvCommentNumber.onDebouncedClick {
            showCommentListDialog(bean, holder)
        }


        binding.cbFollow.onDebouncedClick {
            followVideo(position, holder)
        }

        binding.imgHeader.onDebouncedClick {
            context.startPersonalPageActivity(bean.u_id)
        }

        // INVISIBLE rather than GONE keeps the share button's space in the layout.
        binding.tvShare.visibility = if (!bean.nmAllowShare) View.INVISIBLE else View.VISIBLE
        binding.tvShare.onDebouncedClick {
            // Inside the detail screen the activity shares directly; elsewhere the choice is
            // passed to onShareClick with the row position.
            if (context is VideoDetailActivity) {
                (context as VideoDetailActivity).share(false)
            } else
                onShareClick(position)
        }
        binding.tvGoCollections.onDebouncedClick {
            showCollectionsDialog(position)

        }
        binding.tvGoNext.onDebouncedClick {
            onNextVideoClick(position)

        }
    }

    /**
     * Returns silently when the item, its pack info or its series id is missing. A video picked in
     * the dialog is passed to onVideoPost.setCollectionVideo.
     */
    private fun showCollectionsDialog(position: Int) {
        val bean = mData.tryGet(position) ?: return
        val pack_info = bean.video_pack_info ?: return
        val series_id = pack_info.nvpl_series_id ?: return
        VideoCollectionsBottomDialog(context) {
            onVideoPost?.setCollectionVideo(it)
        }.apply {
            setParams(series_id)
        }.show()
    }


    /**
     * 影响ui的变量
     */
    private fun reloadLikeNumber(position: Int, holder: RecyclerViewHolder) {
        // Redraws only the like checkbox and count from the bean. Callers change the bean first,
        // then call this.
        val bean = mData.tryGet(position) ?: return
        val binding = holder.binding ?: return
        binding.cbLike.isChecked = bean.is_like == 1
        binding.tvLikeNum.text =
            if (bean.like_num <= 0) returnVideoListLikeText().toString() else bean.like_num.getCommentText()
    }

    /**
     * Returns false at once while the follow animation is running, because showAttentionAnim sets
     * the button tag until its 1200 ms timer clears it. Otherwise it returns whatever postFollow
     * reports, or false when no listener is set.
     */
    fun followVideo(position: Int, holder: RecyclerViewHolder): Boolean {
        if (holder.binding?.cbFollow?.tag != null) return false
        val bean = mData.tryGet(position) ?: return false
        return onVideoPost?.postFollow(homeNewsBean = bean, callback = { success, code, msg ->
            if (success) {
                // Result code 2 is treated as an unfollow; any other successful code marks the
                // author as followed.
                if (code == 2) {
                    bean.is_attention = 0
                    bean.attention = false
                } else {
                    bean.is_attention = 1
                    bean.attention = true
                }
                showAttentionAnim(holder.binding?.cbFollow)
            } else {
                ToastUtils.showShort(msg)
            }
        }) ?: false
    }

    /**
     * The tag set here is what followVideo checks to ignore repeated taps. After 1.2 seconds the
     * button is hidden and unlocked.
     */
    internal fun showAttentionAnim(ivFollow: ImageView?) {
        if (ivFollow == null) return
        ivFollow.setImageResource(R.drawable.video_detail_after_attention_icon)
        ivFollow.tag = 1
        // Starts at 20% size and grows to full size with an overshoot, so the icon briefly goes
        // past 1.0 before settling.
        ivFollow.scaleX = 0.2f
        ivFollow.scaleY = 0.2f
        ivFollow.animate()
            .scaleX(1f)
            .scaleY(1f)
            .setInterpolator(OvershootInterpolator())
            .start()
        ivFollow.postDelayed({
            ivFollow.tag = null
            ivFollow.visibility = View.GONE
        }, 1200)
    }

    private fun requestLike(position: Int, holder: RecyclerViewHolder) {
        val bean = mData.tryGet(position) ?: return
        // Any failure is shown to the user as a toast. On success, the returned code decides
        // whether this was a like or an unlike.
        onVideoPost?.postLike(bean) { success, code, msg ->
            if (success) {
                initLikeStatus(bean, code, position, holder)
            } else {
                msg.toastShort()
            }
        }
    }

    /**
     * A double tap can only add a like: it returns at once if the item is already liked, and
     * failures are ignored without a message.
     */
    private fun doubleClickRequestLike(position: Int, holder: RecyclerViewHolder) {
        val bean = mData.tryGet(position) ?: return
        if (bean.is_like == 1) {
            return
        }
        onVideoPost?.postLike(bean) { success, code, msg ->
            if (success) {
                initLikeStatus(bean, code, position, holder)
            }
        }
    }


    private fun initLikeStatus(bean: HomeNewsBean, code: Int, position: Int, holder: RecyclerViewHolder) {
        // Code 1 means the like was removed; for example like_num 5 becomes 4 and is_like becomes
        // 0. Any other code adds one and records a tracking point.
        if (code == 1) {
            bean.like_num = bean.like_num - 1
            bean.is_like = 0
            bean.like = false
        } else {
            bean.like_num = bean.like_num + 1
            bean.is_like = 1
            bean.like = true
            //记录-视频点赞点位
            collectionPoint(
                CollectPointPostModel(
                    bizCode = bean.getNewsPointCode().toString(),
                    eventCode = "UE0007",
                    relationCode = bean.n_id.toString()
                )
            )
        }
        // Redraws from the bean that was just changed, so the row matches the server result
        // without a full rebind.
        reloadLikeNumber(position, holder)
    }

    /**
     * 展示评论列表
     */
    private fun showCommentListDialog(model: HomeNewsBean, holder: RecyclerViewHolder) {
        // While the comment dialog is open the video is made to loop, even if the list normally
        // plays once. The dismiss listener below sets looping back to false.
        if (!isLoopPlay) {
            holder.aliPlayer.isLoop = true

        }
        // The dialog is created again on every tap; the listener below sends loading, reply and
        // profile actions back through onVideoPost.
        commentBottomDialog = CommonDialogUtils.initCommentBottomDialog(context, object :
            CommentBottomDialog.CommentBottomDialogInterface {
            override fun likeSuccess(status: Int, nId: String) {
                super.likeSuccess(status, nId)
            }

            override fun onClickShare() {
                super.onClickShare()
            }


            override fun showLoading() {
                onVideoPost?.showLoading()
            }

            override fun hiddenLoading() {
                onVideoPost?.hideLoading()
            }


            override fun onClickCommentText() {
                // The comment parameters are reset before the input is opened, so a top-level
                // comment does not reuse a previous reply target.
                onVideoPost?.setCommentParam()

                showCommentInputDialog(model)
            }

            override fun onClickImageHeader(u_id: String) {
                context.startPersonalPageActivity(u_id)
            }


            override fun onNumChanged(changed: Int) {
                // Unlike setItemView, a non-zero count here is shown as a raw number, not through
                // getCommentText.
                model.run { comment_num = changed }
                holder.binding?.tvCommentNumber?.text =
                    if (model.comment_num == 0) "评论" else model.comment_num.toString()
            }

            override fun commentReply(
                type: Int,
                parentCId: String?,
                c_id: String,
                to_u_id: String,
                nike_name: String,
            ) {
                onVideoPost?.setCommentParam(type, parentCId, c_id, to_u_id, nike_name)
                showCommentInputDialog(model, type, parentCId, c_id, to_u_id, nike_name)
            }


        })
        commentBottomDialog?.show()
        commentBottomDialog?.videoConfig()
        // Arguments are positional: the leading 1 and the like flag are read from this adapter's
        // item, and the comment count seeds the dialog.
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
        // Shrinks or scrolls the video so it stays visible above the dialog; normalVideo undoes
        // this when the dialog closes.
        startAnimator(holder.mAliyunRenderView)
        commentBottomDialog?.setOnDismissListener { normalVideo(holder.mAliyunRenderView);if (!isLoopPlay) {
            holder.aliPlayer.isLoop = false
        } }
    }

    fun showCommentInputDialog(
        model: HomeNewsBean,
        type: Int = 1,
        parentCId: String? = null,
        c_id: String = "",
        to_u_id: String = "",
        nike_name: String? = null,
    ) {
        // Only forwards the values. The defaults (type 1, no parent, empty ids) describe a
        // top-level comment, as opposed to a reply.
        onVideoPost?.onCommentInput(
            model,
            type,
            parentCId,
            c_id,
            to_u_id,
            nike_name
        )

    }


    /**
     * Assumes the adapter's context is an Activity; the soft-input mode is changed so the keyboard
     * does not move the shrunken video.
     */
    private fun startAnimator(aliyunRenderView: AliyunRenderView) {
        (context as Activity).window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        val mScreenWidth = ScreenUtils.getScreenWidth().toFloat()
        val mScreenHeight = ScreenUtils.getScreenHeight().toFloat()
        val pivotX = mScreenWidth / 2 // 缩放中心点
        val pivotY = 0f // 不变
        /*缩放比例*/
        val scale_high: Int = (mScreenHeight / 1.5).toInt()
        val b: Int = (mScreenHeight - scale_high).toInt()
        val y = b / mScreenHeight
        // Returns before doing anything when the render view has no player or texture yet.
        val aliPlayer: AliPlayer = aliyunRenderView.getAliPlayer() ?: return
        val textureView: TextureView = aliyunRenderView.getTextureView() ?: return

        //判断横视频和竖视频
        if (aliPlayer.videoHeight < aliPlayer.videoWidth) {   //横屏视频
            // A landscape video is not scaled; its texture is scrolled by b pixels, 800 in the
            // example above.
            textureView.scrollTo(0, b.toInt())
        } else { // 竖屏视频, 属于窄视频
            // A portrait video is scaled to y, about one third in the example, around the top
            // centre, so it shrinks upward toward the top edge.
            textureView.scaleX = y.toFloat()
            textureView.scaleY = y.toFloat()
            textureView.pivotX = pivotX
            textureView.pivotY = pivotY
        }
    }

    //恢复缩放
    private fun normalVideo(aliyunRenderView: AliyunRenderView) {
        val aliPlayer: AliPlayer = aliyunRenderView.getAliPlayer() ?: return
        val textureView: TextureView = aliyunRenderView.getTextureView() ?: return
        // Only landscape videos were scrolled, so only they are scrolled back; scale and pivot are
        // reset in both cases.
        if (aliPlayer.videoHeight < aliPlayer.videoWidth) {   //横屏视频
            textureView.scrollTo(0, 0)
        }
        textureView.scaleX = 1f
        textureView.scaleY = 1f
        textureView.pivotX = 0f
        textureView.pivotY = 0f
    }


    /**
     * Each holder owns one pooled render view for its whole life, chosen by view type when the
     * holder is created, so rows of the same type reuse the same pool slot.
     */
    inner class RecyclerViewHolder(itemView: View, viewType: Int) :
        RecyclerView.ViewHolder(itemView) {
        val binding: LayoutRecyclerViewItemBinding? = DataBindingUtil.bind(itemView)
        private val mFrameLayout: FrameLayout = itemView.findViewById(R.id.framelayout)
        val mPlayIconImageView = binding?.ivPlayIcon
        /**
         * Taken from the pool at construction, which is why AliPlayerPool.init must already have
         * run in the adapter's init block.
         */
        val mAliyunRenderView: AliyunRenderView = AliPlayerPool.getInstance(tag).getPlayer(viewType)
        val aliPlayer: AliPlayer
            get() = mAliyunRenderView.getAliPlayer()

        init {
            mAliyunRenderView.isLoop = isLoopPlay
            if (!isAutoPlay) {
                //关闭自动播放
                aliPlayer.setAutoPlay(isAutoPlay)
            }
            //添加Prepared回调监听
            mAliyunRenderView.setMOnPrepareListener {
                // When media info is missing the seek bar falls back to a maximum of 100;
                // otherwise its units match the player's duration and position values.
                binding?.seekBar?.max = aliPlayer.mediaInfo?.duration ?: 100
                binding?.seekBar?.progress = 0
                // Reports adapterPosition, which is read when the callback fires, so it shows
                // where the holder is now rather than where it was bound.
                mOnPrepareListener?.invoke(adapterPosition)

            }
        }

        /**
         * Hides the play icon, refreshes the seek bar maximum and swaps in a listener that follows
         * progress and play state. It leaves the seek bar's touch handler as it is.
         */
        fun onPageSelect() {
            binding?.ivPlayIcon?.gone()
            binding?.seekBar?.max = aliPlayer.mediaInfo?.duration ?: 100
            mAliyunRenderView.setOnPlayerListener(object : PlayerListener {
                override fun onCompletion() {
                    mOnPlayerListener?.onCompletion()
                }

                override fun onInfo(position: Int, infoBean: InfoBean?) {
                    if (infoBean?.code == InfoCode.CurrentPosition) {
                        // CurrentPosition info events drive the seek bar; every info event is then
                        // passed on with this holder's position instead of the incoming one.
                        binding?.seekBar?.progress = infoBean.extraValue.toInt()
                    }
                    mOnPlayerListener?.onInfo(adapterPosition, infoBean)
                }

                override fun onPlayStateChanged(position: Int, playerState: Int) {
                    mOnPlayerListener?.onPlayStateChanged(adapterPosition, playerState)
                    when (playerState) {
                        // Only the started and paused states change the play icon; all other
                        // states leave it as it is.
                        IPlayer.started -> mPlayIconImageView?.gone()
                        IPlayer.paused -> mPlayIconImageView?.visible()
                        else -> {}
                    }
                }

            })
        }

        fun bindUrl() {
            // The cover is shown again until the render-start callback below hides it, so no black
            // frame appears before the first video frame.
            binding?.imgThumb?.visible()
            //添加播放页面
            val mTextureView = mAliyunRenderView.initTextureView()
            // Inserted at index 0 so the video sits under the cover, the controls and the like
            // animation layered in the same FrameLayout.
            mFrameLayout.addView(mTextureView, 0)
            // A holder that is not yet placed or is out of range gives a null bean, so a null URL
            // is passed to bindUrl.
            val bean = mData.tryGet(adapterPosition)

            //设置播放的url
            val aliurl = bean?.n_resource_url.tryGet(0)

            mAliyunRenderView.bindUrl(aliurl)

            /*********************************连击控制********************************/
            mAliyunRenderView.setMOnDoubleClickListener {
                // A double tap on the video runs the floating-emoji animation at the touch point
                // and also tries to like the item.
                startSwipe(this@RecyclerViewHolder, absoluteAdapterPosition, it)
            }
            mAliyunRenderView.setMOnRenderStartListener {
                /*开始渲染后隐藏封面*/
                binding?.imgThumb?.gone()
            }
        }

        fun setProgressListener() {
            mAliyunRenderView.setOnPlayerListener(object : PlayerListener {
                override fun onCompletion() {
                    mOnPlayerListener?.onCompletion()
                }

                override fun onInfo(position: Int, infoBean: InfoBean?) {
                    if (infoBean?.code == InfoCode.CurrentPosition) {
                        binding?.seekBar?.progress = infoBean.extraValue.toInt()
                    }
                    mOnPlayerListener?.onInfo(adapterPosition, infoBean)
                }

                override fun onPlayStateChanged(position: Int, playerState: Int) {
                    mOnPlayerListener?.onPlayStateChanged(adapterPosition, playerState)
                    when (playerState) {
                        IPlayer.started -> mPlayIconImageView?.gone()
                        IPlayer.paused -> mPlayIconImageView?.visible()
                        else -> {}
                    }
                }

            })
            binding?.seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    if (fromUser) {
                        // Seeks only for drags made by the user. Progress set in code by onInfo
                        // does not cause a seek back into the player.
                        aliPlayer?.seekTo(progress.toLong(), IPlayer.SeekMode.Accurate)
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {

                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                }

            })
        }

    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * 连击动画
     */
    internal fun startSwipe(holder: RecyclerViewHolder, position: Int, event: MotionEvent?) {
        // Without a touch event there is no point to launch the animation from, so nothing
        // happens, not even the like.
        if (event == null) return
        // A new provider with twenty emoji drawables is built on every double tap before it is
        // handed to the layout.
        val provider = BitmapProvider.Builder(context)
            .setDrawableArray(
                intArrayOf(
                    R.drawable.emoji_1,
                    R.drawable.emoji_2,
                    R.drawable.emoji_3,
                    R.drawable.emoji_4,
                    R.drawable.emoji_5,
                    R.drawable.emoji_6,
                    R.drawable.emoji_7,
                    R.drawable.emoji_8,
                    R.drawable.emoji_9,
                    R.drawable.emoji_10,
                    R.drawable.emoji_11,
                    R.drawable.emoji_12,
                    R.drawable.emoji_13,
                    R.drawable.emoji_14,
                    R.drawable.emoji_15,
                    R.drawable.emoji_16,
                    R.drawable.emoji_17,
                    R.drawable.emoji_18,
                    R.drawable.emoji_19,
                    R.drawable.emoji_20,
                )
            )
            .build()
        holder.binding?.superLikeLayout?.setProvider(provider)
        holder.binding?.superLikeLayout?.launch(event.x.toInt(), event.y.toInt())
        // Runs after the animation starts, so the emojis appear even when the item is already
        // liked and no request is sent.
        doubleClickRequestLike(position, holder)
    }

}

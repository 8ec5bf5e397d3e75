/*
 * Plays a vertical, page-by-page list of HomeNewsBean videos in a RecyclerView with the Aliyun
 * player, keeping one list shared by the adapter and a ListPlayerController. Page events from
 * CustomLayoutManager (release, half hidden, selected) are routed to the controller together with
 * the on-screen view holder, and selection also swaps the controller's source. Player callbacks
 * from the adapter feed buffer progress back to the controller and scroll to the next item on
 * completion. The listener and flag setters push their values into the adapter (and, for auto
 * play, the controller), and data setters update the controller before the list and adapter
 * notifications.
 */
package com.ralnenor.module_main.view.aliplayer

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.player.bean.InfoBean
import com.aliyun.player.bean.InfoCode
import com.ralnenor.lib_base.utils.toastShort
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ViewVideoListBinding
import com.ralnenor.module_main.dialog.CommentBottomDialog
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.view.OnVideoPostListener

/**
 * 阿里云视频播放系统
 */
class AliListPlayerView(
    context: Context,
    attributeSet: AttributeSet? = null,
) : FrameLayout(context, attributeSet, 0) {
    val binding: ViewVideoListBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.view_video_list,
        this,
        true
    )
    private val mController = ListPlayerController(context)
    /**
     * The JvmName gives this function a different JVM name, because the property setter below
     * already has the signature setOnVideoPost(OnVideoPostListener?); the same pattern is used for
     * the other paired setters.
     */
    @JvmName("setOnVideoPostOf") fun setOnVideoPost(value: OnVideoPostListener?) { onVideoPost = value }
    var onVideoPost: OnVideoPostListener? = null
        set(value) {
            field = value
            adapter.setOnVideoPost(value)
        }
    /**
     * Set during init before the lazy adapter is first built, so only that value reaches the
     * adapter; later assignments do not.
     */
    var tag: String = ""

    private val mVideoListBean = mutableListOf<HomeNewsBean>()
    val mCustomLayoutManager = CustomLayoutManager(context, RecyclerView.VERTICAL, false)
    /**
     * Built on first access, which is the recyclerview.adapter assignment at the end of init,
     * after tag has been read from the attributes.
     */
    private val adapter: RecyclerViewAdapter by lazy {
        RecyclerViewAdapter(context, mVideoListBean, tag)
    }

    init {
        // Without attributes tag stays empty; with them, any tag_from other than "video_select" is
        // replaced by getVideoTag(), which is distinct for each instance.
        if (attributeSet != null) {
            val array = context.obtainStyledAttributes(attributeSet, R.styleable.ALiPlayView)
            tag = array.getString(R.styleable.ALiPlayView_tag_from).orEmpty()
            if (tag != "video_select") {
                tag = getVideoTag()
            }
        }
        binding.recyclerview.setHasFixedSize(true)
        // With no item animator, notifyItemChanged in setData rebinds the holder without a change
        // animation.
        binding.recyclerview.itemAnimator = null
        binding.recyclerview.isDrawingCacheEnabled = true
        binding.recyclerview.drawingCacheQuality =
            View.DRAWING_CACHE_QUALITY_HIGH
        mCustomLayoutManager.setItemPrefetchEnabled(true)
        mCustomLayoutManager.setPreloadItemCount(1)
        mCustomLayoutManager.setOnViewPagerListener(object :
            CustomLayoutManager.OnViewPagerListener {
            override fun onPageRelease(position: Int) {
                getViewHolderByPosition(position)?.let {
                    mController.onPageRelease(position, it)
                }
            }

            override fun onPageHideHalf(position: Int) {
                getViewHolderByPosition(position)?.let {
                    mController.onPageHideHalf(position, it)
                }
            }

            override fun onPageSelected(position: Int) {
                pageSelect(position)
                // Example: with 10 items, selecting position 9 after addMoreData got nothing shows
                // the toast and forces looping, so completion does not scroll past the end.
                if (adapter.itemCount == position + 1 && isEnd) {
                    toastShort("已经是最后一个视频了")
                    adapter.setLoopPlay(true)
                } else {
                    // Any other item goes back to the loop setting the screen chose, so with it
                    // off completion moves on to the next one.
                    adapter.setLoopPlay(isLoopPlay)
                }
            }

            override fun onPageShow(position: Int) {
            }
        })
        binding.recyclerview.layoutManager = mCustomLayoutManager
        binding.recyclerview.adapter = adapter
        // The adapter reports the prepared position; it only reaches the controller if that item's
        // holder is currently laid out.
        adapter.setMOnPrepareListener {
            getViewHolderByPosition(it)?.let { h ->
                mController.onPrepared(it, h)
            }
        }
        adapter.setOnPlayerListener(object : PlayerListener {
            override fun onPlayStateChanged(position: Int, playerState: Int) {

            }

            override fun onInfo(position: Int, infoBean: InfoBean?) {
                if (infoBean != null) {
                    // Only buffered-position info is forwarded; extraValue carries that buffered
                    // position.
                    if (infoBean.code == InfoCode.BufferedPosition) {
                        mController.updateBufferPosition(position, infoBean.extraValue)
                    }
                }
            }

            override fun onCompletion() {
                // Example: if item 3 is first visible, completion scrolls to 4, and the layout
                // manager's page callbacks then run selection for it.
                val next = getCurrentPosition() + 1
                this@AliListPlayerView.binding.recyclerview.smoothScrollToPosition(next)
            }
        })
    }

    @JvmName("setOnNextVideoClickOf") fun setOnNextVideoClick(value: (Int) -> Unit) { onNextVideoClick = value }
    var onNextVideoClick: (Int) -> Unit = {}
        set(value) {
            field = value
            adapter.setOnNextVideoClick(value)
        }

    /**
     * Read from the adapter on each access, so it is null whenever the adapter has none.
     */
    val commentBottomDialog: CommentBottomDialog?
        get() = adapter.commentBottomDialog

    /**
     * 获取tag
     */
    fun getVideoTag(): String {
        // Includes this view's toString, so two players on screen get different tags.
        return "video_detial$this"
    }

    private var isEnd = false
    /**
     * Notifies the page listener first, then has the controller change source before handing it
     * the holder, if that holder is laid out.
     */
    private fun pageSelect(position: Int) {
        onPageSelect(position)
        mController.changeSource(position)
        getViewHolderByPosition(position)?.let {
            mController.onPageSelected(position, it)
        }
    }


    @JvmName("setOnShareClickOf") fun setOnShareClick(value: (Int) -> Unit) { onShareClick = value }
    var onShareClick: (Int) -> Unit = {}
        set(value) {
            field = value
            adapter.setOnShareClick(value)
        }

    @JvmName("setAutoPlayOf") fun setAutoPlay(value: Boolean) { isAutoPlay = value }
    /**
     * The initial true is not pushed through the setter; the adapter and controller only hear
     * about later assignments.
     */
    var isAutoPlay = true
        set(value) {
            field = value
            adapter.setAutoPlay(value)
            mController.setAutoPlay(value)
        }

    @JvmName("setLoopPlayOf") fun setLoopPlay(value: Boolean) { isLoopPlay = value }
    var isLoopPlay = true
        set(value) {
            field = value
            adapter.setLoopPlay(value)
        }

    private var mIsOnBackground = false
    /**
     * Pauses or resumes only the player of the first visible item.
     */
    fun setOnBackground(enable: Boolean) {

        this.mIsOnBackground = enable
        if (enable) {
            pausePlay()
        } else {
            resumePlay()
        }
    }

    /**
     * 监听选择的页面
     */
    @JvmName("setOnPageSelectOf") fun setOnPageSelect(value: (Int) -> Unit) { onPageSelect = value }
    var onPageSelect: ((Int) -> Unit) = {}

    private fun pausePlay() {
        getViewHolderByPosition(getCurrentPosition())?.mAliyunRenderView?.pausePlay()
    }

    @SuppressLint("CheckResult")
    fun resumePlay() {
        getViewHolderByPosition(getCurrentPosition())?.mAliyunRenderView?.resumePlay()
    }

    /**
     * Replaces the item at the current position, so a visible item whose index is inside the list
     * is required; it then rebinds the URL on the existing holder and reruns page selection.
     */
    fun setData(videoListBean: HomeNewsBean) {
        val p = getCurrentPosition()
        mController.setData(p, videoListBean)
        mVideoListBean[p] = videoListBean
        adapter.notifyItemChanged(p)
        getViewHolderByPosition(p)?.bindUrl()
        pageSelect(p)
    }

    /**
     * Replaces the whole list; isEnd is left as it was.
     */
    fun setData(videoListBeanItems: List<HomeNewsBean>) {
        mController.setData(videoListBeanItems)
        mVideoListBean.clear()
        mVideoListBean.addAll(videoListBeanItems)
        adapter.notifyDataSetChanged()
    }

    /**
     * A null or empty page marks the end, which makes the last item loop when selected; example:
     * 10 items plus 5 new notifies an insert of 5 at index 10.
     */
    fun addMoreData(videoListBeanItems: List<HomeNewsBean>?) {
        if (videoListBeanItems.isNullOrEmpty()) {
            isEnd = true
            return
        }
        isEnd = false
        mController.addData(videoListBeanItems)
        val size = mVideoListBean.size
        mVideoListBean.addAll(videoListBeanItems)
        adapter.notifyItemRangeInserted(size, videoListBeanItems.size)
    }

    /**
     * Returns null when the item is not currently laid out, so callers skip it.
     */
    private fun getViewHolderByPosition(position: Int): RecyclerViewAdapter.RecyclerViewHolder? {
        return binding.recyclerview.findViewHolderForAdapterPosition(position) as RecyclerViewAdapter.RecyclerViewHolder?
    }

    fun followVideo() {
        getViewHolderByPosition(getCurrentPosition())?.let {
            adapter.followVideo(getCurrentPosition(), it)
        }
    }


    /**
     * 当前显示的位置
     */
    val currentPosition: Int @JvmName("currentPositionOf") get() = getCurrentPosition()

    /**
     * The first visible item counts as the current page.
     */
    fun getCurrentPosition(): Int {
        return mCustomLayoutManager.findFirstVisibleItemPosition()
    }

    /**
     * 显示输入评论
     */
    fun showCommentInputDialog(
        it: HomeNewsBean,
        type: Int,
        parentCId: String?,
        cId: String,
        toUId: String,
        nikeName: String?
    ) {
        adapter.showCommentInputDialog(it, type, parentCId, cId, toUId, nikeName)
    }

    /**
     * The parameter shadows the tag field; the argument given is what reaches the controller.
     */
    fun destroy(tag: String) {

        mController.destroy(tag)
    }

}

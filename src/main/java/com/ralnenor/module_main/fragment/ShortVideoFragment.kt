/*
 * Shows one channel's paged news and short-video feed. ShortVideoViewModel loads pages for
 * pull-to-refresh and load-more, and the results come back through onListItemInserted into a local
 * list that HomeCardNewsAdapter also reads. Taps, likes, comments and shares go to activity
 * helpers, and likes and shares also post collection points. A scroll listener releases
 * GSYVideoManager playback once the playing row tagged SHORT_VIDEO_TAG leaves the visible range.
 * Playback is paused in onPause and released in onDestroy, and the channel id and two flags go
 * through the instance-state bundle so they survive recreation.
 */
package com.ralnenor.module_main.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import com.blankj.utilcode.util.ToastUtils
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.tryGet
import com.ralnenor.lib_base.fragment.BaseListFragment
import com.ralnenor.lib_base.utils.toastShort
import com.ralnenor.lib_base.viewmodel.ViewStatus
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.goCollectionDetail
import com.ralnenor.module_main.activity.intentToVideoComment
import com.ralnenor.module_main.activity.parseAtCommentResult
import com.ralnenor.module_main.activity.startPersonalPageActivity
import com.ralnenor.module_main.activity.startUserPage
import com.ralnenor.module_main.activity.startWebActivity
import com.ralnenor.module_main.adapter.HomeCardNewsAdapter
import com.ralnenor.module_main.adapter.provider.OnItemVideoClickListener
import com.ralnenor.module_main.adapter.provider.SHORT_VIDEO_TAG
import com.ralnenor.module_main.databinding.FragmentShortVideoBinding
import com.ralnenor.module_main.dialog.CommentBottomDialog
import com.ralnenor.module_main.model.ChannelItem
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.setLike
import com.ralnenor.module_main.model.HomeNewsType
import com.ralnenor.module_main.utils.CollectPointPostModel
import com.ralnenor.module_main.utils.collectionPoint
import com.ralnenor.module_main.utils.getNewsPointCode
import com.ralnenor.module_main.utils.handleBannerClick
import com.ralnenor.module_main.utils.share.basicShare
import com.ralnenor.module_main.utils.startDetail
import com.ralnenor.module_main.vm.ShortVideoViewModel
import com.lxj.androidktx.core.divider
import com.shuyu.gsyvideoplayer.GSYVideoManager
import me.drarebex.utils.app.ResUtils
import java.util.ArrayList
import java.util.HashMap

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor. A
 * fragment built that way starts with channel "-3" and both flags false until onCreate restores
 * them.
 */
class ShortVideoFragment(
    private val channelItem: ChannelItem = ChannelItem("-3"),
    private var isFromChannel: Boolean = false,
    private var isBottomVideo: Boolean = false
) :
    BaseListFragment<ShortVideoViewModel, FragmentShortVideoBinding, HomeNewsBean>() {

    //二级评论弹窗
    var commentBottomDialog: CommentBottomDialog? = null

    //@评论的返回结果
    private var commentActivityResult: ActivityResultLauncher<Intent>? = null

    //是否点击过条目
    var onItemClicked = false

    //adapter
    var mAdapter: HomeCardNewsAdapter? = null

    //经纬度
    var lat: String? = null
    var lon: String? = null

    //设置经纬度
    fun setLocation(lat: String? = null, lon: String? = null) {
        // Stored coordinates are read by the next refresh or load-more, and a null value is sent
        // to the view model as "0".
        this.lat = lat
        this.lon = lon
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(
            R.layout.fragment_short_video
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These three keys must match the ones read back in onCreate.
        outState.putString("bcc_id", channelItem.uuid)
        outState.putBoolean("isFromChannel", isFromChannel)
        outState.putBoolean("isBottomVideo", isBottomVideo)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Restoring happens before super.onCreate, and channelItem is a val, so its uuid is
        // changed in place. isFromChannel has no fallback here and becomes false if the key is
        // missing.
        savedInstanceState?.run {
            channelItem.uuid = getString("bcc_id", channelItem.uuid)
            isFromChannel = getBoolean("isFromChannel")
            isBottomVideo = getBoolean("isBottomVideo", isBottomVideo)
        }
        super.onCreate(savedInstanceState)
    }

    //列表数据
    private var data: MutableList<HomeNewsBean> = ArrayList()

    private var startTime = System.currentTimeMillis()

    override fun onResume() {
        super.onResume()
        startTime = System.currentTimeMillis()
    }

    override fun onPause() {
        super.onPause()
        // Pauses whatever video is playing when the fragment leaves the foreground.
        GSYVideoManager.onPause()
    }

    //adapter的data setter是库内部的
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    override fun initView(view: View) {
        // The flag is handed to the view model here, before any page is requested.
        mViewModel.isBottomVideo = isBottomVideo
        commentActivityResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                result.data?.let {
                    // The parsed comment is inserted into the second-level comment dialog only if
                    // one is open; otherwise the result is dropped.
                    parseAtCommentResult(it, result.resultCode, { m ->
                        commentBottomDialog?.insetComment(m)
                    })
                }
            }
        setLoadSir(mBinding.rv)
        //refresh
        setRefreshLayout(mBinding.refresh)
        //recyclerView
        setShimmerRecyclerView(mBinding.rv)
        mAdapter = HomeCardNewsAdapter(
            { t ->
                onItemClicked = true
                requireActivity().handleBannerClick(t)
            }, {
                onItemClicked = true
                jumpToDetail(it)
            }, {

            }, {
                // This callback gets an adapter position that includes header rows, so the header
                // count is subtracted. With one header, position 3 maps to data[2]. The video
                // listener callbacks below index data directly.
                activity?.startUserPage(data[it - (mAdapter?.headerLayoutCount ?: 0)].u_id)
            }, object : OnItemVideoClickListener {
                override fun clickLike(position: Int) {
                    postChangeLike(position, data[position])
                }

                override fun clickComment(position: Int) {
                    // The comment page opens only when the item allows comments; otherwise a short
                    // toast is shown.
                    if (data[position].allowComment()) {
                        intentToVideoComment(
                            activity,
                            data[position].n_id,
                            data[position].n_first_channel
                        )

                    } else {
                        "禁止评论".toastShort()
                    }

                }

                override fun clickShare(position: Int) {
                    showShareDialog(data[position])
                }

                override fun clickAttention(position: Int) {

                }

                override fun clickPerson(position: Int) {
                    onItemClicked = true
                    startPersonalPageActivity(requireActivity(), data[position].u_id)
                }

                override fun clickItem(position: Int) {
                    onItemClicked = true
                    val it = data[position]
                    jumpToDetail(data[position])
                }

                override fun clickStar(position: Int) {

                }

                override fun clickToCollection(position: Int) {
                    activity?.goCollectionDetail(data[position].video_pack_info?.nvpl_series_id)
                }
            }, if (isFromChannel) channelItem.uuid else null
        )

        // Short-video rows are left to the video listener above, and every other type goes through
        // onItemClick.
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            if (data[position].app_news_type != HomeNewsType.SHORT_VIDEO) {
                onItemClick(position, view)
            }
        }
        // The adapter is given this same list instance. Later changes to data, followed by a
        // notify call, therefore show up without handing over a new list.
        mAdapter?.setNewInstance(data)
        (mBinding.rv.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false
        mBinding.rv.adapter = mAdapter
        mBinding.rv.divider(0, 6.dp)
    }

    /**
     * 点击事件
     */
    private fun onItemClick(position: Int, view: View) {
        onItemClicked = true
        // If no item is found at this position, the method returns without navigating.
        val t = mAdapter?.data.tryGet(position) ?: return
        jumpToDetail(t)
        // Only the text-and-image news types grey their title to mark it as read, and only when
        // the row has a news_title view.
        if (t.app_news_type == HomeNewsType.OneImage || t.app_news_type == HomeNewsType.NoImage ||
            t.app_news_type == HomeNewsType.ThreeImage ||
            t.app_news_type == HomeNewsType.BigImage
        ) {
            view.findViewById<TextView>(R.id.news_title)?.setTextColor(ResUtils.getColor(R.color.common_999))
        }

    }

    /**
     * The adapter position is turned into a data index by subtracting headers, so with one header
     * pos 1 maps to data[0]. The method returns true only when the item has resource URLs and the
     * web page was started with the first URL; null or out-of-range positions return false.
     */
    private fun moreToWebUrl(pos: Int?): Boolean {
        if (pos == null) {
            return false
        }
        var p = pos - (mAdapter?.headerLayoutCount ?: 0)
        if (p !in data.indices) {
            return false
        }
        if (!data[p].n_resource_url.isNullOrEmpty()
        ) {
            data[p].n_resource_url?. run {
                activity?.startWebActivity(
                    title = data[p].n_title ?: "",
                    url = data[p].n_resource_url?.get(0) ?: ""
                )
            }
            return true
        }
        return false
    }


    /**
     * 自动滚动到最上方并刷新一次
     */
    fun topToRefresh() {
        // Skipped while the list is loading, to avoid a second overlapping request. autoRefresh
        // triggers the refresh listener set in initViewObservable.
        if (mViewModel.listViewStatus.value != ViewStatus.LOADING) {
            mBinding.rv.scrollToPosition(0)
            mBinding.refresh.autoRefresh()
        }
    }

    override fun initViewObservable() {
        //观察布局刷新事件
        mBinding.refresh.setOnRefreshListener {
            // When hosted inside HomeFragment, its widget is refreshed before the feed reloads.
            val parentFragment = parentFragment
            if (parentFragment != null && parentFragment is HomeFragment) {
                parentFragment.forceRefreshWidget()
            }
            lazyLoadData()

        }
        mBinding.refresh.setOnLoadMoreListener {
            // Requests the next page for the same channel, with missing coordinates sent as "0".
            mViewModel.tryToNextPage(
                channelItem.uuid, lat ?: "0", lon ?: "0"
            )
        }
        //滚动监听
        mBinding.rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            //可见性范围内的第一条条目id
            var firstVisibleItem = 0

            //可见性范围内的最后一条条目id
            var lastVisibleItem = 0

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val manager = mBinding.rv.layoutManager as LinearLayoutManager
                //屏幕中第一个可见子项的position
                firstVisibleItem = manager.findFirstVisibleItemPosition()
                //屏幕中最后一个可见子项的position
                lastVisibleItem = manager.findLastVisibleItemPosition()
                // A negative playPosition means nothing is playing. Playback is released only when
                // it belongs to this list's tag, is outside the visible range and is not
                // fullscreen. With rows 4 to 7 visible and row 2 playing, the video is released
                // and notifyDataSetChanged resets the rows.
                val playPosition: Int = GSYVideoManager.instance().playPosition
                if (playPosition >= 0) {
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().playTag == SHORT_VIDEO_TAG
                        && (playPosition < firstVisibleItem || playPosition > lastVisibleItem)
                    ) {
                        if (!GSYVideoManager.isFullState(activity)) {
                            GSYVideoManager.releaseAllVideos()
                            mAdapter!!.notifyDataSetChanged()
                        }
                    }
                }
            }
        })
    }

    /**
     * 点赞 / 取消点赞
     */
    private fun postChangeLike(
        position: Int,
        t: HomeNewsBean
    ) {
        // The item's current like state goes to the request and comes back as isLike. On success a
        // liked item loses one like and is unliked, while an unliked item gains one, is liked and
        // posts point "UE0007". On failure the server message is toasted.
        mViewModel.postLike(1, t.n_id ?: "",
            t.n_type ?: 1,
            t.n_title ?: "",
            t.n_cover_url, t.is_like(),
            t.u_id
        ) { state, isLike, msg ->
            if (state) {
                if (isLike) {
                    t.like_num = t.like_num - 1
                    t.setLike(false)
                } else {
                    t.like_num = t.like_num + 1
                    t.setLike(true)
                    val c = CollectPointPostModel(
                        t.getNewsPointCode().toString(),
                        "UE0007",
                        t.n_id.toString()
                    )
                    c.collectionPoint()
                }
                // position here is a data index from the video listener, not shifted by header
                // rows.
                mAdapter?.notifyItemChanged(position)
            } else {
                ToastUtils.showShort(msg)
            }
        }
    }

    /**
     * A refresh reloads the first page for this channel.
     */
    override fun lazyLoadData() =
        mViewModel.tryToRefresh(
            channelItem.uuid,
            lat ?: "0",
            lon ?: "0"
        )

    override fun onListItemInserted(
        totalData: ObservableList<HomeNewsBean>,
        nowData: ArrayList<HomeNewsBean>,
        isRefresh: Boolean
    ) {
        // A refresh replaces the whole list and redraws everything. A load-more appends instead
        // and notifies only the new range from the old size, so 20 existing items and 10 new ones
        // give an insert at 20 with a count of 10.
        if (isRefresh) {
            data.clear()
            data.addAll(nowData)
            //下拉刷新需要全部刷新
            mAdapter?.notifyDataSetChanged()
        } else {
            val s = data.size
            data.addAll(nowData)
            //上拉刷新只需要刷新部分
            mAdapter?.notifyItemRangeInserted(s, nowData.size)
        }
    }

    /**
     * 跳转到资讯详情
     */
    private fun jumpToDetail(
        t: HomeNewsBean
    ) {
        // startDetail picks the detail screen from the bean.
        requireActivity().startDetail(t)
    }

    /**
     * 分享弹出框
     */
    private fun showShareDialog(t: HomeNewsBean) {
        requireActivity().basicShare(t, showComplain = false, onShareFinishCallback = object : PlatformActionListener {
            override fun onComplete(
                platform: Platform?,
                action: Int,
                res: HashMap<String, Any>?
            ) {
                // A completed share posts collection point "UE0008", while errors and cancels are
                // ignored.
                val c = CollectPointPostModel(
                    t.getNewsPointCode().toString(),
                    "UE0008",
                    t.n_id.toString()
                )
                c.collectionPoint()
            }

            override fun onError(platform: Platform?, action: Int, tr: Throwable?) {
            }

            override fun onCancel(platform: Platform?, action: Int) {
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases all GSYVideoManager videos when the fragment is destroyed, so nothing keeps
        // playing after the list is gone.
        GSYVideoManager.releaseAllVideos()
    }
}

/*
 * Base fragment for one home-feed channel: it binds a HomeCardNewsAdapter to a pull-to-refresh
 * layout and a shimmer recycler view, sends every row and sub-element click to the matching screen
 * launcher, and merges pages from the list view model into its own `data` list. Subclasses must
 * assign viewRefresh and viewRv before initView runs, and must supply tryToRefresh and
 * tryToLoadMore. Those two are reached from pull-to-refresh, load-more, lazy first load and
 * topToRefresh. Adapter positions count header views, so any lookup into `data` by adapter
 * position subtracts headerLayoutCount first. A channel uuid of "-2" is the only case that passes
 * category and option parameters to detail screens.
 */
package com.ralnenor.module_main.fragment.basefeed

import com.ralnenor.module_main.model.N_TYPE_AD
import com.ralnenor.module_main.model.ShareModel
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding

import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.startActivity
import com.ralnenor.lib_base.fragment.BaseListFragment
import com.ralnenor.lib_base.viewmodel.BaseListViewModel
import com.ralnenor.lib_base.viewmodel.ViewStatus
import com.ralnenor.module_community.util.startCommunityDetailActivity
import com.ralnenor.module_community.util.startMoreServiceActivity
import com.ralnenor.module_main.MainActivity
import com.ralnenor.module_main.R
import com.ralnenor.module_main.startMainVideo
import com.ralnenor.module_main.activity.HotListActivity
import com.ralnenor.module_main.activity.TopicListActivity
import com.ralnenor.module_main.activity.openOnStepService
import com.ralnenor.module_main.activity.openZhengService
import com.ralnenor.module_main.activity.startLeaderMessageDetail
import com.ralnenor.module_main.activity.startLiveVideoDetail
import com.ralnenor.module_main.activity.startMoreLiving
import com.ralnenor.module_main.activity.startPersonalPageActivity
import com.ralnenor.module_main.activity.startTopicActivity
import com.ralnenor.module_main.activity.startTopicConversationDetailActivity
import com.ralnenor.module_main.activity.startUserPage
import com.ralnenor.module_main.activity.startWebActivity
import com.ralnenor.module_main.adapter.HomeCardNewsAdapter
import com.ralnenor.module_main.adapter.provider.CLICK_ACTIVITY_SQUARE
import com.ralnenor.module_main.adapter.provider.CLICK_CIRCLE_ITEM
import com.ralnenor.module_main.adapter.provider.CLICK_CIRCLE_MORE
import com.ralnenor.module_main.adapter.provider.CLICK_CONVERSATION_TOPIC_DETAIL
import com.ralnenor.module_main.adapter.provider.CLICK_KING_KONG
import com.ralnenor.module_main.adapter.provider.CLICK_ONE_STEP_SERVICE_MORE
import com.ralnenor.module_main.adapter.provider.CLICK_QUICK_NEWS
import com.ralnenor.module_main.adapter.provider.CLICK_TYPE_HOT_LIST
import com.ralnenor.module_main.adapter.provider.CLICK_TYPE_LIVING
import com.ralnenor.module_main.adapter.provider.CLICK_TYPE_MESSAGE_BOARD
import com.ralnenor.module_main.adapter.provider.CLICK_TYPE_MESSAGE_DETAIL
import com.ralnenor.module_main.adapter.provider.CLICK_TYPE_MORE_LIVING
import com.ralnenor.module_main.adapter.provider.CLICK_TYPE_MORE_VIDEO
import com.ralnenor.module_main.adapter.provider.CLICK_TYPE_PERSON
import com.ralnenor.module_main.adapter.provider.CLICK_TYPE_TOPIC_DETAIL
import com.ralnenor.module_main.adapter.provider.CLICK_TYPE_TOPIC_LIST
import com.ralnenor.module_main.adapter.provider.CLICK_TYPE_VIDEO
import com.ralnenor.module_main.adapter.provider.CLICK_ZSERVICE_ITEM
import com.ralnenor.module_main.adapter.provider.CLICK_ZSERVICE_MORE
import com.ralnenor.module_main.fragment.HomeFragment
import com.ralnenor.module_main.manager.handleAdJump
import com.ralnenor.module_main.model.ChannelItem
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HomeNewsType
import com.ralnenor.module_main.utils.handleBannerClick
import com.ralnenor.module_main.utils.kingKongJump
import com.ralnenor.module_main.utils.startDetail
import com.ralnenor.module_main.utils.startDetailActivity
import com.lxj.androidktx.core.divider
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import me.drarebex.utils.app.ResUtils

/**
 * The channel is optional; when it is null, detail launches get empty category/option values and
 * the activity-square URL has no channel values filled in.
 */
abstract class HomeFeedCommonFragment<VM : BaseListViewModel<HomeNewsBean>, DB : ViewDataBinding>(private val channelItem: ChannelItem? = null) :
    BaseListFragment<VM, DB, HomeNewsBean>() {

    /**
     * Set to true by every click path in this class and never cleared here, so callers see whether
     * any feed item was opened since they last reset it.
     */
    var onItemClicked = false

    protected lateinit var viewRefresh: SmartRefreshLayout
    protected lateinit var viewRv: ShimmerRecyclerView

    /**
     * Reset on each onResume, so it holds the moment the fragment last came to the foreground.
     */
    private var startTime = System.currentTimeMillis()

    override fun onResume() {
        super.onResume()
        startTime = System.currentTimeMillis()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keeps the channel uuid under "bcc_id" so onCreate can put it back after the state is
        // restored.
        channelItem?.let {
            outState.putString("bcc_id", it.uuid)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The uuid is restored before super.onCreate, so base-class setup already sees the saved
        // value; a missing key keeps the current uuid.
        savedInstanceState?.let {
            channelItem?.let {
                channelItem.uuid = savedInstanceState.getString("bcc_id", channelItem.uuid)
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun initView(view: View) {
        setLoadSir(viewRv)
        setShimmerRecyclerView(viewRv)
        // Shows the success state at once, so the shimmer list appears instead of a load-state
        // page while the first page is fetched.
        mLoadService?.showSuccess()
        // The adapter takes four callbacks in this order: banner click, detail by bean, typed
        // sub-element click dispatched on `type`, and user-avatar click by adapter position.
        mAdapter = HomeCardNewsAdapter({
            onItemClicked = true
            requireActivity().handleBannerClick(it)
        }, {
            onItemClicked = true
            jumpToDetail(it)
        }, {
            when (it.type) {
                CLICK_TYPE_TOPIC_DETAIL -> {
                    // A missing id ends the lambda without navigating.
                    it.id ?: return@HomeCardNewsAdapter
                    // Category and option values are sent only for channel "-2"; every other
                    // channel passes empty strings.
                    requireActivity().startTopicActivity(
                        it.id!!,
                        category_id = if(channelItem?.uuid == "-2")channelItem?.uuid?:"" else "",
                        option_type = if(channelItem?.uuid == "-2")it.optionType else ""
                    )
                }
                CLICK_TYPE_TOPIC_LIST -> {
                    // If the clicked row carries a resource URL, the web page opens in place of
                    // the native topic list.
                    if (moreToWebUrl(it.position)) {
                        return@HomeCardNewsAdapter
                    }
                    startActivity<TopicListActivity>("title" to it.hotTitle)
                }
                CLICK_TYPE_PERSON -> {
                    it.id ?: return@HomeCardNewsAdapter
                    requireActivity().startPersonalPageActivity(it.id!!)
                }
                CLICK_TYPE_MESSAGE_DETAIL -> {
                    requireActivity().startLeaderMessageDetail(
                        it.id?.toString() ?: ""
                    )
                }
                CLICK_TYPE_MESSAGE_BOARD -> {
                    val mainActivity = requireActivity()
                    // The leader-message board is opened only when the host is MainActivity, by
                    // starting MainActivity again with the isLeaderMessage flag.
                    if (mainActivity is MainActivity) {
                        val intent = Intent(
                            mainActivity,
                            MainActivity::class.java
                        )
                        intent.putExtra("isLeaderMessage", true)
                        startActivity(intent)
                    }
                }
                CLICK_TYPE_HOT_LIST -> {
                    startActivity<HotListActivity>("title" to it.hotTitle)
                }
                CLICK_TYPE_VIDEO -> {
                    requireActivity().startDetailActivity(
                        it.n_type ?: 0,
                        it.id.toString(),
                        it.channel,
                        category_id = if(channelItem?.uuid == "-2")channelItem?.uuid?:"" else "",
                        option_type = if(channelItem?.uuid == "-2")it.optionType else ""
                    )
                }
                CLICK_TYPE_LIVING -> {
                    requireActivity().startLiveVideoDetail(
                        it.id,
                        category_id = if(channelItem?.uuid == "-2")channelItem?.uuid?:"" else "",
                        option_type = if(channelItem?.uuid == "-2")it.optionType else ""
                    )
                }
                CLICK_ZSERVICE_MORE -> {
                    activity?.openZhengService()
                }
                CLICK_ZSERVICE_ITEM -> {
                    activity?.openZhengService(it.id)
                }
                CLICK_ONE_STEP_SERVICE_MORE -> {
                    activity?.openOnStepService()
                }
                CLICK_CIRCLE_MORE -> {
                    requireActivity().startMoreServiceActivity()
                }
                CLICK_CIRCLE_ITEM -> {
                    it.circleId?.let { cid ->
                        requireActivity().startCommunityDetailActivity(cid)
                    }
                }
                CLICK_KING_KONG -> {
                    it.kingkongModel?.let { model ->
                        requireActivity().kingKongJump(model)
                    }
                }
                CLICK_TYPE_MORE_VIDEO -> {
                    activity?.startMainVideo()
                }
                CLICK_TYPE_MORE_LIVING -> {
                    if (moreToWebUrl(it.position)) {
                        return@HomeCardNewsAdapter
                    }
                    activity?.startMoreLiving(it.title)
                }
                CLICK_QUICK_NEWS -> {
                    // Quick news opens as a web page and shares the same title and link; a missing
                    // title or link becomes an empty string.
                    requireActivity().startWebActivity(it.title ?: "", it.linkUrl ?: "", ShareModel(title = it.title, url = it.linkUrl))
                }

                CLICK_ACTIVITY_SQUARE -> {
                    // The channel uuid and name are added to the item link as query parameters, so
                    // the page knows which channel it was opened from.
                    requireActivity().startWebActivity(
                        "",
                        "${it.linkUrl}&categoryId=${channelItem?.uuid}&categoryName=${channelItem?.name}"
                    )
                }

                CLICK_CONVERSATION_TOPIC_DETAIL -> {
                    it.id?.let { id ->
                        activity?.startTopicConversationDetailActivity(id)
                    }
                }
            }
        }, { position ->
            activity?.startUserPage(data[position - mAdapter.headerLayoutCount].u_id)
        })


        // The later append path in onListItemInserted only changes `data` and notifies the
        // adapter, so the adapter is handed this same list here.
        mAdapter.setNewInstance(data)
        // Puts an 8dp gap between rows.
        viewRv.divider(0, 8.dp)
        viewRv.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, view, position ->
            onItemClick(position, view)
        }

        setRefreshLayout(viewRefresh)
    }

    /**
     * Converts an adapter position into a `data` index by removing the header count, for example
     * position 3 with 1 header gives index 2. Returns true only if that index is in range and the
     * row has a non-empty resource URL list, and in that case it opens the first URL.
     */
    private fun moreToWebUrl(pos: Int?): Boolean {
        var isJump = false
        pos?.let {
            val dataIndex = it - mAdapter.headerLayoutCount
            if (dataIndex in data.indices) {
                val urlStr = data[dataIndex].n_resource_url
                if (!urlStr.isNullOrEmpty()) {
                    activity?.startWebActivity(
                        data[dataIndex].n_title ?: "",
                        data[dataIndex].n_resource_url?.get(0) ?: ""
                    )
                    isJump = true
                }
            }
        }
        return isJump
    }

    /**
     * Feed rows in adapter order without headers. A refresh replaces it and load-more appends to
     * it.
     */
    protected var data = mutableListOf<HomeNewsBean>()

    lateinit var mAdapter: HomeCardNewsAdapter

    /**
     * Handles a click on the whole row. Ads go to handleAdJump and everything else goes to the
     * detail screen.
     */
    private fun onItemClick(position: Int, itemView: View) {
        onItemClicked = true
        val item = mAdapter.data[position]
        when (item.n_type) {
            5 -> {
            }
            else -> {
                item.n_type?.toInt()
            }
        }
        jumpToDetail(position)

        // For the four image/text news layouts, the title turns grey after a click to mark the
        // item as read. Layouts without a news_title view are skipped by the null check.
        if (item.app_news_type == HomeNewsType.OneImage ||
            item.app_news_type == HomeNewsType.NoImage ||
            item.app_news_type == HomeNewsType.ThreeImage ||
            item.app_news_type == HomeNewsType.BigImage
        ) {
            val title = itemView.findViewById<TextView>(R.id.news_title)
            if (title != null) {
                title.setTextColor(ResUtils.getColor(R.color.common_999))
            }
        }
    }


    fun topToRefresh() {
        // Does nothing while a load is running, so a tap during loading cannot start a second
        // overlapping refresh.
        if (mViewModel.listViewStatus.value != ViewStatus.LOADING) {
            viewRv.scrollToPosition(0)
            // autoRefresh fires the refresh listener set in initViewObservable, which in turn
            // calls tryToRefresh.
            viewRefresh.autoRefresh()
        }
    }

    abstract fun tryToRefresh()
    abstract fun tryToLoadMore()

    override fun initViewObservable() {
        viewRefresh.setOnRefreshListener {
            (parentFragment as? HomeFragment)?.forceRefreshWidget()
            tryToRefresh()
        }

        viewRefresh.setOnLoadMoreListener {
            tryToLoadMore()
        }
    }

    protected fun jumpToDetail(position: Int) {
        jumpToDetail(mAdapter.data[position])
    }

    private fun jumpToDetail(bean: HomeNewsBean) {
        // Ad beans stop here, so they never reach the ordinary detail launcher.
        if(handleAdClick(bean)) return
        activity?.startDetail(
            bean,
            category_id = if(channelItem?.uuid == "-2") channelItem?.uuid?:"" else "",
            option_type = if(channelItem?.uuid == "-2") bean.option_type else ""
        )
    }

    protected fun handleAdClick(bean: HomeNewsBean) : Boolean {
        // Returns true for every ad bean, even when the host is not an AppCompatActivity and no
        // jump happens.
        if (bean.n_type != N_TYPE_AD) return false
        (activity as? AppCompatActivity)?.handleAdJump(bean.ad)
        return true
    }

    override fun lazyLoadData() {
        // The first lazy load uses the same path as a pull-to-refresh.
        tryToRefresh()
    }

    override fun onListItemInserted(totalData: ObservableList<HomeNewsBean>, nowData: ArrayList<HomeNewsBean>, isRefresh: Boolean) {
        // A refresh swaps in a new copy of the page and resets the adapter. Load-more appends and
        // notifies only the new range.
        if (isRefresh) {
            data = nowData.toMutableList()
            mAdapter.setNewInstance(data)
        } else {
            val oldSize = data.size
            data.addAll(nowData)
            if (mAdapter.hasHeaderLayout()) {
                // The insert start is moved past the headers. Example: 10 rows, 1 header and 5 new
                // rows gives an insert at adapter position 11 with count 5.
                mAdapter.notifyItemRangeInserted(
                    oldSize + mAdapter.headerLayoutCount,
                    nowData.size
                )
            } else {
                mAdapter.notifyItemRangeInserted(oldSize, nowData.size)
            }
        }
    }
}

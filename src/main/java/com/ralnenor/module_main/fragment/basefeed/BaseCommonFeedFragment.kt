/*
 * Base for feed fragments that show HomeNewsBean items in a ShimmerRecyclerView inside a
 * SmartRefreshLayout, and leaves fetching to subclasses through tryToRefresh and tryToLoadMore. A
 * subclass must assign viewRv and viewRefresh before initView runs, because initView and
 * initViewObservable both use them. View-model results arrive in onListItemInserted, which swaps
 * or appends to `data`, the list the adapter holds. The channel uuid is kept across state
 * restoration under "bcc_id".
 */
package com.ralnenor.module_main.fragment.basefeed

import android.os.Bundle
import android.view.View
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.fragment.BaseListFragment
import com.ralnenor.lib_base.viewmodel.BaseListViewModel
import com.ralnenor.lib_base.viewmodel.ViewStatus
import com.ralnenor.module_main.adapter.HomeNewsAdapter
import com.ralnenor.module_main.fragment.HomeFragment
import com.ralnenor.module_main.model.ChannelItem
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.utils.handleBannerClick
import com.ralnenor.module_main.utils.startDetail
import com.lxj.androidktx.core.dividerInset
import com.scwang.smart.refresh.layout.SmartRefreshLayout

abstract class BaseCommonFeedFragment<VM: BaseListViewModel<HomeNewsBean>, DB: ViewDataBinding>(
    private val channelItem: ChannelItem? = null
): BaseListFragment<VM, DB, HomeNewsBean>() {

    /**
     * Created in initView; any access before that throws.
     */
    lateinit var mAdapter: HomeNewsAdapter

    /**
     * Set to true on every item click; nothing here resets it.
     */
    var onItemClicked = false

    protected lateinit var viewRefresh: SmartRefreshLayout
    protected lateinit var viewRv: ShimmerRecyclerView


    /**
     * The adapter holds this same instance through setNewInstance, which lets the append path in
     * onListItemInserted add rows without handing over a new list.
     */
    protected var data: MutableList<HomeNewsBean> = ArrayList()

    /**
     * Reset each time the fragment resumes.
     */
    private var startTime = System.currentTimeMillis()

    abstract fun tryToRefresh()

    override fun onResume() {
        super.onResume()
        startTime = System.currentTimeMillis()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        channelItem?.let {
            outState.putString("bcc_id", it.uuid)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Restore the channel uuid saved in onSaveInstanceState
        if (savedInstanceState != null && channelItem != null) {
            // The default argument keeps the current uuid when the bundle has no "bcc_id" entry.
            channelItem.uuid = savedInstanceState.getString("bcc_id", channelItem.uuid)
        }
        super.onCreate(savedInstanceState)
    }

    override fun initView(view: View) {
        setLoadSir(viewRv)
        setShimmerRecyclerView(viewRv)
        // Puts the LoadSir wrapper into its content state straight away; this is skipped when
        // mLoadService is null.
        mLoadService?.showSuccess()

        mAdapter = HomeNewsAdapter {
            onItemClicked = true
            handleBannerClick(requireActivity(), it)
        }.apply {
            setNewInstance(data)
        }

        // Dividers start 16dp from the left edge.
        viewRv.dividerInset(leftPadding = 16.dp)
        viewRv.adapter = mAdapter
        setRefreshLayout(viewRefresh)
    }

    fun topToRefresh() {
        // Ignores the request while a list load is running, so a second refresh does not start on
        // top of it.
        if (mViewModel.listViewStatus.value != ViewStatus.LOADING) {
            viewRv.scrollToPosition(0)
            viewRefresh.autoRefresh()
        }
    }

    override fun initViewObservable() {
        viewRefresh.setOnRefreshListener {
            // When the parent is HomeFragment, pulling to refresh also refreshes the parent's
            // widget before the subclass reloads the list.
            val parent = parentFragment
            if (parent is HomeFragment) {
                parent.forceRefreshWidget()
            }
            tryToRefresh()
        }

        viewRefresh.setOnLoadMoreListener {
            tryToLoadMore()
        }
    }

    abstract fun tryToLoadMore()

    protected fun jumpToDetail(position: Int, p_type: String) {
        // The position indexes the adapter's data directly, with no header offset subtracted.
        jumpToDetail(mAdapter.data[position] as HomeNewsBean, p_type)
    }

    private fun jumpToDetail(bean: HomeNewsBean, p_type: String) {
        activity?.startDetail(bean, p_type = p_type)
    }

    /**
     * The first lazy load is a plain refresh.
     */
    override fun lazyLoadData() {
        tryToRefresh()
    }

    override fun onListItemInserted(
        totalData: ObservableList<HomeNewsBean>,
        nowData: ArrayList<HomeNewsBean>,
        isRefresh: Boolean
    ) {

        // A refresh makes a fresh copy of nowData the backing list and gives it to the adapter.
        // Appends offset by headerLayoutCount because adapter positions count headers first. For
        // example, 1 header, 20 rows and 10 new rows gives notifyItemRangeInserted(21, 10).
        if (isRefresh) {
            data =  nowData.toMutableList()
            mAdapter.setNewInstance(data)

        } else {
            val size = data.size
            data.addAll(nowData)
            if (mAdapter.hasHeaderLayout()) {
                mAdapter.notifyItemRangeInserted(
                    size + mAdapter.headerLayoutCount,
                    nowData.size
                )
            } else {
                mAdapter.notifyItemRangeInserted(size, nowData.size)
            }
        }
    }

}

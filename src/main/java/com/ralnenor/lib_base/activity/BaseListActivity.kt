/*
 * Connects a list screen's views to a BaseListViewModel by observing its list data and its list
 * view status. A subclass registers an optional shimmer RecyclerView, a BaseQuickAdapter and a
 * SmartRefreshLayout through the setters. onCreate then subscribes to listData and listViewStatus.
 * Each data emission is passed to onListItemInserted, which the subclass implements to fill the
 * list. Each status emission switches the load-state page, hides the shimmer, stops the refresh
 * and load-more indicators, and can call the loadMoreNoData or loadDataError hooks.
 */
package com.ralnenor.lib_base.activity

import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.ralnenor.lib_base.loadsir.EmptyCallback
import com.ralnenor.lib_base.loadsir.ErrorCallback
import com.ralnenor.lib_base.loadsir.LoadingCallback
import com.ralnenor.lib_base.loadsir.NetWorkErrorCallback
import com.ralnenor.lib_base.viewmodel.BaseListViewModel
import com.ralnenor.lib_base.viewmodel.ViewStatus
import com.scwang.smart.refresh.layout.SmartRefreshLayout

@Suppress("UNCHECKED_CAST", "LEAKED_IN_PLACE_LAMBDA")
abstract class BaseListActivity<VM : BaseListViewModel<D>, DB : ViewDataBinding, D> : BaseActivity<VM, DB>() {

    /**
     * Stays null until setListAdapter runs; every use below is a safe call, so without an adapter
     * the load-more steps are skipped.
     */
    private var adapter: BaseQuickAdapter<*, *>? = null
    /**
     * The observers read these fields when each status arrives, not when they are registered, so
     * the setters only need to run before the first status event.
     */
    private var shimmerRecyclerView: ShimmerRecyclerView? = null
    private var refreshLayout: SmartRefreshLayout? = null

    fun setShimmerRecyclerView(recyclerView: ShimmerRecyclerView) {
        this.shimmerRecyclerView = recyclerView
    }

    /**
     * Each load-more trigger spreads the same captured loadParams into tryToNextPage, so the
     * paging request always gets the arguments given here.
     */
    fun setListAdapter(adapter: BaseQuickAdapter<*, *>, vararg loadParams: Any?) {
        this.adapter = adapter
        val loadMoreModule = adapter.loadMoreModule
        // Load-more starts once the list is scrolled to within 3 items of its end, before the last
        // item shows.
        loadMoreModule.preLoadNumber = 3
        loadMoreModule.setOnLoadMoreListener {
            mViewModel.tryToNextPage(*loadParams)
        }
        // Load-more does not start on its own when the first page is too short to fill the screen.
        loadMoreModule.isEnableLoadMoreIfNotFullPage = false
    }

    fun setRefreshLayout(layout: SmartRefreshLayout) {
        this.refreshLayout = layout
    }

    /**
     * totalData is a fresh copy of the whole list and nowData holds the items from the latest
     * request. isRefresh lets the subclass choose between replacing the list and appending to it.
     */
    protected abstract fun onListItemInserted(
        totalData: ObservableList<D>,
        nowData: ArrayList<D>,
        isRefresh: Boolean
    )

    /**
     * A subclass that overrides onCreate must call super, or neither observer is registered and
     * the list never updates.
     */
    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initListObserve()
    }

    private fun initListObserve() {
        mViewModel.listData.observe(this) {
            // The new ObservableArrayList means the subclass never receives the ViewModel's own
            // list instance.
            val observableItems = ObservableArrayList<D>()
            observableItems.addAll(it)
            onListItemInserted(observableItems, mViewModel.requestData as ArrayList<D>, mViewModel.isRefresh)
        }
        mViewModel.listViewStatus.observe(
            this
        ) {
            when (it) {
                ViewStatus.LOADING -> {
                    // The shimmer is used only for a refresh with a shimmer view set. The page is
                    // switched to success first so the shimmer inside the content is visible. Any
                    // other load shows the full-page loading callback.
                    if (shimmerRecyclerView != null && mViewModel.isRefresh) {
                        mLoadService?.showSuccess()
                        shimmerRecyclerView?.showShimmerAdapter()
                    } else {
                        // 提交请求显示loading
                        mLoadService?.showCallback(LoadingCallback::class.java)
                    }
                    return@observe
                }
                ViewStatus.EMPTY -> {
                    // 隐藏shimmer
                    if (mViewModel.isRefresh) {
                        shimmerRecyclerView?.hideShimmerAdapter()
                    }
                    // 初始化数据为空，显示空页面
                    mLoadService?.showCallback(EmptyCallback::class.java)
                    // Both the refresh and load-more indicators are stopped in every branch,
                    // because the status does not say which gesture started the request.
                    loadMoreNoData()
                    refreshLayout?.finishRefresh()
                    refreshLayout?.finishLoadMore()
                    // Passing true ends paging and keeps the end-of-list footer hidden.
                    adapter?.loadMoreModule?.loadMoreEnd(true)
                    return@observe
                }
                // The items are shown through the listData observer, so this branch only settles
                // the page and the indicators.
                ViewStatus.SHOW_CONTENT -> {
                    // 显示内容
                    // 隐藏shimmer
                    if (mViewModel.isRefresh) {
                        shimmerRecyclerView?.hideShimmerAdapter()
                    }
                    // 成功显示内容
                    mLoadService?.showSuccess()
                    refreshLayout?.finishRefresh()
                    refreshLayout?.finishLoadMore()
                    adapter?.loadMoreModule?.loadMoreComplete()
                    // 列表数据的显示在onListItemInserted中完成
                    return@observe
                }
                // The content stays visible, and paging is ended the same way as in the empty
                // case.
                ViewStatus.NO_MORE_DATA -> {
                    // 加载更多显示没有更多数据
                    // 隐藏shimmer
                    if (mViewModel.isRefresh) {
                        shimmerRecyclerView?.hideShimmerAdapter()
                    }
                    // 成功显示内容
                    mLoadService?.showSuccess()
                    // 加载更多没有更多数据的回调
                    loadMoreNoData()
                    refreshLayout?.finishRefresh()
                    refreshLayout?.finishLoadMore()
                    adapter?.loadMoreModule?.loadMoreEnd(true)
                    return@observe
                }
                ViewStatus.NETWORK_ERROR -> {
                    // 隐藏shimmer
                    if (mViewModel.isRefresh) {
                        shimmerRecyclerView?.hideShimmerAdapter()
                    }
                    val data = mViewModel.listData.value

                    // An empty or missing list means the first page failed, so the whole screen
                    // becomes the network error page. For example, a failure with 40 items already
                    // loaded keeps the list and only calls loadDataError.
                    if (data == null || data.size == 0) {
                        // 初始化数据请求失败,显示网络错误页面
                        mLoadService?.showCallback(NetWorkErrorCallback::class.java)
                        loadDataError(mViewModel.errorMessage_2.value)
                    } else {
                        // 加载更多失败回调
                        loadDataError(mViewModel.errorMessage_2.value)
                    }
                    refreshLayout?.finishRefresh()
                    refreshLayout?.finishLoadMore()
                    adapter?.loadMoreModule?.loadMoreComplete()
                    return@observe
                }
                ViewStatus.REFRESH_ERROR -> {
                    // 隐藏shimmer
                    if (mViewModel.isRefresh) {
                        shimmerRecyclerView?.hideShimmerAdapter()
                    }
                    val data = mViewModel.listData.value

                    // The same check as the network case, but a failed first load shows the
                    // generic error page.
                    if (data == null || data.size == 0) {
                        // 初始化数据请求失败,显示错误页面
                        mLoadService?.showCallback(ErrorCallback::class.java)
                        loadDataError(mViewModel.errorMessage_2.value)
                    } else {
                        // 加载更多失败回调
                        loadDataError(mViewModel.errorMessage_2.value)
                    }
                    refreshLayout?.finishRefresh()
                    refreshLayout?.finishLoadMore()
                    adapter?.loadMoreModule?.loadMoreComplete()
                    return@observe
                }
                // The load-state page is left unchanged, so the list already shown stays on
                // screen.
                ViewStatus.LOAD_MORE_FAILED -> {
                    // 隐藏shimmer
                    if (mViewModel.isRefresh) {
                        shimmerRecyclerView?.hideShimmerAdapter()
                    }
                    // 加载更多失败回调
                    loadDataError(mViewModel.errorMessage_2.value)
                    refreshLayout?.finishRefresh()
                    refreshLayout?.finishLoadMore()
                    adapter?.loadMoreModule?.loadMoreComplete()
                    return@observe
                }
                else -> {
                    // 其他情况隐藏shimmer
                    if (mViewModel.isRefresh) {
                        shimmerRecyclerView?.hideShimmerAdapter()
                    }
                    refreshLayout?.finishRefresh()
                    refreshLayout?.finishLoadMore()
                    adapter?.loadMoreModule?.loadMoreComplete()
                }
            }
        }
    }

    /**
     * 加载更多没有更多数据的回调
     */
    open fun loadMoreNoData() {}

    /**
     * 加载数据发生错误的回调
     */
    open fun loadDataError(message: String? = "加载失败") {}
}

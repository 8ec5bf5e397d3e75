/*
 * Ties a paged list screen to its list view model: it watches the model's list data and list
 * status and shows the matching load state, shimmer placeholder and refresh/load-more end state.
 * New data is copied into an observable list and handed to the subclass through
 * onListItemInserted, along with the latest page and whether this was a refresh. The refresh
 * widget, shimmer list and load-state target are all optional and must be set by the subclass,
 * usually before the view model starts loading. Swipe and load-more gestures call back into
 * onRefresh and onLoadMore.
 */
package com.ralnenor.lib_base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.ralnenor.lib_base.R
import com.ralnenor.lib_base.loadsir.EmptyCallback
import com.ralnenor.lib_base.loadsir.ErrorCallback
import com.ralnenor.lib_base.loadsir.LoadingCallback
import com.ralnenor.lib_base.loadsir.NetWorkErrorCallback
import com.ralnenor.lib_base.viewmodel.BaseListViewModel
import com.ralnenor.lib_base.viewmodel.ViewStatus
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

abstract class BaseListFragment<VM : BaseListViewModel<D>, DB : ViewDataBinding, D> : BaseFragment<VM, DB>() {

    /**
     * The setter is renamed because its JVM signature would match the one-argument
     * setRefreshLayout function below; the getter is renamed too, so Java callers use these names.
     */
    @set:JvmName("assignRefreshLayout") @get:JvmName("refreshLayoutOrNull")
    protected var refreshLayout: SmartRefreshLayout? = null

    /** The view the load states cover; assigning it is the same as setLoadSir(view). */
    protected var loadSir: View? = null
        /**
         * The setter is renamed so it does not share the JVM signature setLoadSir(View); assigning
         * null stores null but does not call setLoadSir.
         */
        @JvmName("assignLoadSir") set(value) {
            field = value
            value?.let { setLoadSir(it) }
        }

    /**
     * Renamed so the property setter does not share its JVM signature with setShimmerRecyclerView
     * below.
     */
    @set:JvmName("assignShimmerRecyclerView")
    protected var shimmerRecyclerView: ShimmerRecyclerView? = null

    fun setShimmerRecyclerView(recyclerView: ShimmerRecyclerView) {
        shimmerRecyclerView = recyclerView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initListObserve()
    }


    private var isEnableLoadMore: Boolean = false

    private fun initListObserve() {
        // Each emission builds a new observable list, so the subclass gets a fresh copy and not
        // the model's own list.
        mViewModel.listData.observe(viewLifecycleOwner) { newData ->
            val observableList =
                androidx.databinding.ObservableArrayList<D>()
            observableList.addAll(newData)
            // requestData must be an ArrayList at runtime, or this cast throws ClassCastException.
            onListItemInserted(observableList, mViewModel.requestData as ArrayList<D>, mViewModel.isRefresh)
        }

        mViewModel.listViewStatus.observe(viewLifecycleOwner) { status ->
            when (status) {
                ViewStatus.LOADING -> {
                    // The shimmer shows only on a refresh with a shimmer list set, and the content
                    // is shown so the shimmer is visible; any other load, including load-more,
                    // covers the view with the loading state.
                    if (shimmerRecyclerView != null && mViewModel.isRefresh) {
                        mLoadService?.showSuccess()
                        shimmerRecyclerView?.showShimmerAdapter()
                    } else {
                        mLoadService?.showCallback(LoadingCallback::class.java)
                    }
                }
                ViewStatus.EMPTY -> {
                    if (mViewModel.isRefresh) {
                        shimmerRecyclerView?.hideShimmerAdapter()
                    }
                    loadMoreNoData()
                    mLoadService?.showCallback(EmptyCallback::class.java)
                    // The listener is set again on every EMPTY status, so clicks inside the empty
                    // layout reach onEmptyViewCallback.
                    mLoadService?.setCallBack(
                        EmptyCallback::class.java
                    ) { _, view ->
                        onEmptyViewCallback(view)
                    }
                    refreshLayout?.finishRefresh()
                    refreshLayout?.finishLoadMore()
                }
                ViewStatus.SHOW_CONTENT -> {
                    if (mViewModel.isRefresh) {
                        shimmerRecyclerView?.hideShimmerAdapter()
                    }
                    mLoadService?.showSuccess()
                    refreshLayout?.finishRefresh()
                    refreshLayout?.finishLoadMore()
                }
                ViewStatus.NO_MORE_DATA -> {
                    if (mViewModel.isRefresh) {
                        shimmerRecyclerView?.hideShimmerAdapter()
                    }
                    loadMoreNoData()
                    mLoadService?.showSuccess()
                    refreshLayout?.finishRefresh()
                    // This puts the footer in its no-more-data state, which shows the text set in
                    // setRefreshLayout.
                    refreshLayout?.finishLoadMoreWithNoMoreData()
                }
                ViewStatus.NETWORK_ERROR -> {
                    if (mViewModel.isRefresh) {
                        shimmerRecyclerView?.hideShimmerAdapter()
                    }
                    // The full-screen error is used only when nothing is loaded yet; for example,
                    // if page 2 fails with 20 items on screen, the list stays and only
                    // loadDataError is called.
                    if (mViewModel.listData.value == null || mViewModel.listData.value!!.size == 0) {
                        mLoadService?.showCallback(NetWorkErrorCallback::class.java)
                        loadDataError(mViewModel.errorMessage_2.value)
                    } else {
                        loadDataError(mViewModel.errorMessage_2.value)
                    }
                    refreshLayout?.finishRefresh()
                    refreshLayout?.finishLoadMore()
                }
                ViewStatus.REFRESH_ERROR -> {
                    if (mViewModel.isRefresh) {
                        shimmerRecyclerView?.hideShimmerAdapter()
                    }
                    if (mViewModel.listData.value == null || mViewModel.listData.value!!.size == 0) {
                        mLoadService?.showCallback(ErrorCallback::class.java)
                        loadDataError(mViewModel.errorMessage_2.value)
                    } else {
                        loadDataError(mViewModel.errorMessage_2.value)
                    }
                    refreshLayout?.finishRefresh()
                    refreshLayout?.finishLoadMore()
                }
                // A failed next page never covers the list; it only reports the message and stops
                // the animations.
                ViewStatus.LOAD_MORE_FAILED -> {
                    if (mViewModel.isRefresh) {
                        shimmerRecyclerView?.hideShimmerAdapter()
                    }
                    loadDataError(mViewModel.errorMessage_2.value)
                    refreshLayout?.finishRefresh()
                    refreshLayout?.finishLoadMore()
                }
                else -> {
                    if (mViewModel.isRefresh) {
                        shimmerRecyclerView?.hideShimmerAdapter()
                    }
                    refreshLayout?.finishRefresh()
                    refreshLayout?.finishLoadMore()
                }
            }
        }
    }

    /**
     * Hook for subclasses; called on network, refresh and load-more failures with the view model's
     * error message.
     */
    open fun loadDataError(message: String? = "加载失败") {
        // 加载数据失败,错误回调
    }

    /**
     * Hook called on EMPTY and NO_MORE_DATA, before the load state changes.
     */
    open fun loadMoreNoData() {
        // 数据为空或没有更多数据回调
    }

    /**
     * 加载空视图回调
     */
    open fun onEmptyViewCallback(emptyRootView: View) = Unit

    /**
     * 列表数据更新后回调
     * @param isRefresh 是否为刷新
     */
    protected abstract fun onListItemInserted(
        totalData: ObservableList<D>,
        nowData: ArrayList<D>,
        isRefresh: Boolean
    )

    /**
     * 设置刷新控件
     */
    fun setRefreshLayout(
        layout: SmartRefreshLayout,
        isEnableRefresh: Boolean,
        isEnableLoadingMore: Boolean
    ) {
        refreshLayout = layout
        isEnableLoadMore = isEnableLoadingMore
        // This is a static field, so it changes the no-more-data text of every ClassicsFooter in
        // the process.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "已经全部加载完毕"
        layout.apply {
            setEnableRefresh(isEnableRefresh)
            setEnableLoadMore(isEnableLoadingMore)
            if (isEnableRefresh) {
                // Listeners are attached only here and only for enabled features;
                // updateRefreshLayoutEnable later flips the switches but attaches no listeners.
                setOnRefreshListener {
                    onRefresh()
                }
            }

            if (isEnableLoadingMore) {
                setOnLoadMoreListener {
                    onLoadMore()
                }
            }
        }
    }

    /**
     * 设置刷新控件,默认开启刷新和加载更多
     */
    fun setRefreshLayout(layout: SmartRefreshLayout) {
        setRefreshLayout(layout, true, true)
    }

    /**
     * 更新刷新控件的刷新和加载更多开关
     */
    fun updateRefreshLayoutEnable(isEnableRefresh: Boolean, isEnableLoadingMore: Boolean) {
        refreshLayout?.apply {
            setEnableRefresh(isEnableRefresh)
            setEnableLoadMore(isEnableLoadingMore)
        }
    }

    /**
     * 刷新
     */
    open fun onRefresh() {
        // A refresh runs the same loading path as the first lazy load.
        lazyLoadData()
    }

    /**
     * 加载更多
     */
    open fun onLoadMore() {
        // The view model moves on to the next page; the outcome comes back through listData and
        // listViewStatus.
        mViewModel.tryToNextPage()
    }


    /**
     * 將RecyclerView與LoadSir結合,使用loadsir_rv_empty_view
     */
    fun bindLoadSirWithRv(recyclerView: RecyclerView, adapter: BaseQuickAdapter<*,*>,bottomMargin:Int = 0) {
        // Inflating with the RecyclerView as parent but not attached gives the root correct layout
        // params without adding it to the list.
        val emptyView: View = LayoutInflater.from(requireContext())
            .inflate(R.layout.loadsir_rv_empty_view, recyclerView, false)
        adapter.setEmptyView(emptyView)
        val targetView:View = emptyView.findViewById(R.id.loadSirTargetView)
        (targetView.layoutParams as FrameLayout.LayoutParams).bottomMargin = bottomMargin
        // The load states then appear inside the adapter's empty view, so the list's header and
        // footer stay in place.
        setLoadSir(targetView)
    }
}

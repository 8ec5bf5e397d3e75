/*
 * A LinearLayout that inflates a layout containing a RecyclerView and a SmartRefreshLayout, then
 * exposes both to callers. Callers call link to give the list a vertical staggered grid and an
 * adapter. The other methods set the entry animation, add decorations, toggle refresh and
 * load-more, and route the refresh layout's events to a single LoadMoreAndRefresh callback. The
 * container never intercepts touches, so its children handle scrolling and pull gestures.
 */
package com.ralnenor.module_main.widget.staggered

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ItemDecoration
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.ralnenor.module_main.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

open class StaggeredRecyclerView(
    context: Context, attr: AttributeSet?
) : LinearLayout(
    context, attr
) {
    val rv: RecyclerView
    val smartRefreshLayout: SmartRefreshLayout

    init {
        // Inflating with this as the root attaches the layout to this view and returns this view,
        // so the lookups below search the new children.
        val view = LayoutInflater.from(context).inflate(getLayoutId(), this)
        // Every layout returned by getLayoutId must contain the ids rv and refresh, because both
        // fields are declared non-null.
        rv = view.findViewById(R.id.rv)
        smartRefreshLayout = view.findViewById(R.id.refresh)
    }


    /**
     * Stays null until link is called.
     */
    private var layoutManager: StaggeredGridLayoutManager? = null
    open fun getLayoutId(): Int {
        return R.layout.stagged_layout
    }

    /**
     * 关联瀑布流
     */
    fun <T : ViewHolder?> link(staggeredAdapter: Adapter<T>, spanCount: Int) {
        // Each call builds a new manager, replacing the previous one, with spanCount columns that
        // scroll vertically.
        layoutManager = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
        rv.setLayoutManager(layoutManager)
        rv.setAdapter(staggeredAdapter)
    }

    /**
     * 添加 刷新/加载更多 事件监听
     */
    fun addCallbackListener(refreshCallback: LoadMoreAndRefresh) {
        // Both listeners wrap the same callback object, so one LoadMoreAndRefresh implementation
        // receives refresh and load-more events.
        smartRefreshLayout.setOnRefreshListener(OnRefreshListener { refreshCallback.onRefresh() })
        smartRefreshLayout.setOnLoadMoreListener(OnLoadMoreListener { refreshCallback.onLoadMore() })
    }

    /**
     * 添加动画
     */
    fun addAnimation(anim: Int) {
        val animation = AnimationUtils.loadAnimation(getContext(), anim)
        val controller = LayoutAnimationController(animation)
        // The controller applies to the RecyclerView's later layout passes, not to children
        // already on screen.
        rv.setLayoutAnimation(controller)
    }

    /**
     * 添加 装饰
     */
    fun addDecoration(itemDecoration: ItemDecoration?) {
        // Passing null throws here because of the non-null assertion.
        rv.addItemDecoration(itemDecoration!!)
    }

    /**
     * 刷新开关
     */
    fun enableRefresh(enable: Boolean) {
        smartRefreshLayout.setEnableRefresh(enable)
    }

    /**
     * 加载更多开关
     */
    fun enableLoadMore(enable: Boolean) {
        smartRefreshLayout.setEnableLoadMore(enable)
    }

    /**
     * Returning false means this container never takes a gesture from its children, so the refresh
     * layout and the list receive every touch.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        //不拦截触摸事件，交给子视图处理
        return false
    }
}

/*
 * A LinearLayoutManager paired with a PagerSnapHelper, which is attached when the manager joins a
 * RecyclerView, turning scrolling into page events. currentPosition tracks the page in view. The
 * first completed layout with items selects page 0. A scroll that settles on a different snapped
 * item releases the old page, then shows and selects the new one; a scrollToPosition jump releases
 * and selects without onPageShow. Every non-idle scroll state reports the current page as half
 * hidden. setPreloadItemCount widens the laid-out area beyond the end by that many pages.
 */
package com.ralnenor.module_main.view.aliplayer

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Lays the video list out one page at a time (a snap to each item) and tells the listener which
 * page is shown, selected, half hidden or released.
 */
class CustomLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    interface OnViewPagerListener {
        fun onPageRelease(position: Int)
        fun onPageHideHalf(position: Int)
        fun onPageSelected(position: Int)
        fun onPageShow(position: Int)
    }

    private val snapHelper = PagerSnapHelper()
    private var listener: OnViewPagerListener? = null
    private var preloadItemCount = 0
    private var currentPosition = RecyclerView.NO_POSITION

    fun setOnViewPagerListener(listener: OnViewPagerListener?) {
        this.listener = listener
    }

    /** How many pages beyond the shown one are laid out ahead. */
    fun setPreloadItemCount(count: Int) {
        preloadItemCount = count
    }

    override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
        // Example: vertical, height 1920 and a preload count of 2 give 3840 px of extra layout.
        val extra = if (orientation == VERTICAL) height * preloadItemCount else width * preloadItemCount
        // Index 0 is the start side and index 1 the end side, so extra pages are laid out only
        // ahead of the shown one.
        extraLayoutSpace[0] = 0
        extraLayoutSpace[1] = extra
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        snapHelper.attachToRecyclerView(view)
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        // The first layout selects the first page.
        if (currentPosition == RecyclerView.NO_POSITION && itemCount > 0) {
            currentPosition = 0
            listener?.onPageShow(0)
            listener?.onPageSelected(0)
        }
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        // Fires for both dragging and settling, so onPageHideHalf can arrive more than once per
        // swipe.
        if (state != RecyclerView.SCROLL_STATE_IDLE) {
            if (currentPosition != RecyclerView.NO_POSITION) listener?.onPageHideHalf(currentPosition)
            return
        }
        val snapView = snapHelper.findSnapView(this) ?: return
        val position = getPosition(snapView)
        // Settling back on the same page sends no events.
        if (position == currentPosition) return
        if (currentPosition != RecyclerView.NO_POSITION) listener?.onPageRelease(currentPosition)
        currentPosition = position
        listener?.onPageShow(position)
        listener?.onPageSelected(position)
    }

    override fun scrollToPosition(position: Int) {
        super.scrollToPosition(position)
        // The current position and out-of-range positions send no events, although super has
        // already scrolled.
        if (position != currentPosition && position in 0 until itemCount) {
            if (currentPosition != RecyclerView.NO_POSITION) listener?.onPageRelease(currentPosition)
            currentPosition = position
            listener?.onPageSelected(position)
        }
    }
}

/*
 * A vertical LinearLayoutManager whose PagerSnapHelper is attached when the RecyclerView reaches
 * the window, so flings settle on whole pages. Selection can come from three places: a finished
 * layout, the scroll going idle, or scrollToPosition. All of them go through select, which keeps
 * currentPosition and sends the release and selected callbacks. select needs the target's view to
 * be laid out, so a scrollToPosition whose view is not ready yet is kept in pendingPosition and
 * tried again after the next layout.
 */
package com.ralnenor.module_main.adapter

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.module_main.view.OnViewPagerListener

/**
 * A vertical list that snaps one page at a time; it tells the listener when the first layout is
 * done, which page was left (and whether the move went down) and which page is now selected.
 */
class PagerLayoutManager(context: Context) : LinearLayoutManager(context, VERTICAL, false) {

    private val snapHelper = PagerSnapHelper()
    private var listener: OnViewPagerListener? = null
    /**
     * Stays NO_POSITION until the first layout with items; select returns early when the position
     * has not changed, so repeated idle events do not fire the callbacks again.
     */
    private var currentPosition = RecyclerView.NO_POSITION
    /**
     * Holds a scrollToPosition target, because that position's view may not exist until the next
     * layout pass.
     */
    private var pendingPosition = RecyclerView.NO_POSITION

    fun setOnViewPagerListener(listener: OnViewPagerListener?) {
        this.listener = listener
    }

    fun viewPagerListenerIsNull() = listener == null

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        snapHelper.attachToRecyclerView(view)
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        // The first page is taken as current without calling onPageSelected; only onInitComplete
        // fires, and a later select(0) returns early because 0 is already current.
        if (currentPosition == RecyclerView.NO_POSITION && itemCount > 0) {
            currentPosition = 0
            listener?.onInitComplete()
        }
        if (pendingPosition != RecyclerView.NO_POSITION) {
            val pending = pendingPosition
            pendingPosition = RecyclerView.NO_POSITION
            // Checked again because the item count may have shrunk between the scrollToPosition
            // call and this layout.
            if (pending in 0 until itemCount) select(pending)
        }
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        // Only the idle state is used, after the snap has settled, so the snapped view is the
        // final page.
        if (state != RecyclerView.SCROLL_STATE_IDLE) return
        val snapView = snapHelper.findSnapView(this) ?: return
        select(getPosition(snapView))
    }

    override fun scrollToPosition(position: Int) {
        super.scrollToPosition(position)
        if (position in 0 until itemCount) {
            pendingPosition = position
            // Tried right away; if the view is not laid out yet, select returns and the pending
            // retry in onLayoutCompleted finishes the job.
            select(position)
        }
    }

    private fun select(position: Int) {
        if (position == currentPosition) return
        val view = findViewByPosition(position) ?: return
        val old = currentPosition
        currentPosition = position
        // The first argument is true for a downward move; for example, going from page 2 to page 3
        // gives true. The release fires only while the old page's view is still attached.
        if (old != RecyclerView.NO_POSITION) findViewByPosition(old)?.let { listener?.onPageRelease(position > old, old, it) }
        // The second argument marks the last page; for example, with 10 items, position 9 gives
        // true.
        listener?.onPageSelected(position, position == itemCount - 1, view)
    }
}

/*
 * Drives drag-to-reorder for AddImgAdapter through ItemTouchHelper. getMovementFlags decides
 * whether a cell may move and in which directions. onMove shifts entries inside adapter.data and
 * tells the adapter about the move. onSelectedChanged and clearView highlight the dragged cell and
 * then remove the highlight once the drag ends. Swipe is turned off.
 */
package com.ralnenor.module_community.adapter

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.module_main.R
import com.google.android.flexbox.FlexboxLayoutManager
import java.util.Collections

class ImageTouchCallback(
    private val adapter: AddImgAdapter,
    val onDrag: (View, Int, Float, Float, isAnimationEnd: Boolean) -> Unit,
) : ItemTouchHelper.Callback() {
    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {

        // An ImageHolder whose isMove is false cannot be dragged at all. Any other holder type
        // goes on to the layout check.
        if (viewHolder is ImageHolder) {
            if (!viewHolder.isMove) {
                return makeMovementFlags(0, 0)
            }
        }

        // GridLayoutManager is a subclass of LinearLayoutManager, so the grid case has to be
        // tested first. Otherwise grids would only get vertical drag.
        val dragFlags = when (recyclerView.layoutManager) {
            is GridLayoutManager, is FlexboxLayoutManager -> {
                ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            }

            is LinearLayoutManager -> {
                ItemTouchHelper.UP or ItemTouchHelper.DOWN
            }

            else -> {
                0
            }
        }
        val swipeFlags = 0
        return makeMovementFlags(dragFlags, swipeFlags)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val fromPosition = viewHolder.adapterPosition
        val toPosition = target.adapterPosition

        // Rejects a target that falls inside data but at or beyond the adapter's item count, while
        // data is not empty.
        if (adapter.data.isNotEmpty() &&
            toPosition < adapter.data.size &&
            toPosition >= adapter.itemCount) {
            return false
        }
        // 两种case：当列表为空上传文件、列表有值需要上传文件，列表全部替换，不支持移动到最后一个＋
        if (adapter.itemCount > adapter.data.size &&
            (toPosition + 1 == adapter.itemCount)
        ) {
            return false
        }

        // Adjacent swaps carry the dragged entry one step at a time. Moving from 1 to 3 swaps
        // (1,2) and then (2,3), so the entry ends at 3 and the two it passes each shift back one
        // place.
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(adapter.data, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(adapter.data, i, i - 1)
            }

        }
        adapter.notifyItemMoved(fromPosition, toPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        Log.d("ImageTouchCallback", "onSwiped")
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)

        viewHolder.itemView.setBackgroundResource(0)
        // A full refresh is only requested when the list is idle and not laying out. RecyclerView
        // throws an IllegalStateException if notifyDataSetChanged is called while it computes
        // layout.
        if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE &&
            !recyclerView.isComputingLayout
        ) {
            adapter.notifyDataSetChanged()
        }
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // During a drag or swipe the helper supplies the selected holder, so the non-null
        // assertion holds for these states.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            viewHolder!!.itemView.setBackgroundResource(
                R.drawable.image_move_select_item
            )
        }
        super.onSelectedChanged(viewHolder, actionState)
    }
}

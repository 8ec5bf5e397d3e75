/*
 * Draws a divider between items. getItemOffsets gives every item before the last a bottom or right
 * gap, and onDraw paints the drawable into that gap across the list's padded width or height.
 * size() uses the drawable's intrinsic height for vertical lists and its width otherwise, raising
 * zero or negative values to 1 pixel so the divider stays visible. A missing drawable gives 0 and
 * draws nothing. The last index comes from the adapter's itemCount, so with no adapter it is -1
 * and every item is skipped.
 */
package com.ralnenor.module_main.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * A divider drawable between the rows (or columns) of a list, none after the last item.
 */
class DividerMiddleItem(context: Context, private val orientation: Int, @DrawableRes dividerRes: Int) :
    RecyclerView.ItemDecoration() {

    private val divider: Drawable? = ContextCompat.getDrawable(context, dividerRes)

    private fun size(): Int {
        val d = divider ?: return 0
        val s = if (orientation == RecyclerView.VERTICAL) d.intrinsicHeight else d.intrinsicWidth
        return if (s > 0) s else 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        // Example: with 3 items, last is 2, so items 0 and 1 get gaps; a view without an adapter
        // position gets none.
        if (position == RecyclerView.NO_POSITION || position >= last) return
        if (orientation == RecyclerView.VERTICAL) outRect.bottom = size() else outRect.right = size()
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val d = divider ?: return
        val last = (parent.adapter?.itemCount ?: 0) - 1
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // Same last-item rule as the offsets, so a drawn divider always falls inside a gap
            // that was reserved for it.
            if (parent.getChildAdapterPosition(child) >= last) continue
            if (orientation == RecyclerView.VERTICAL) {
                d.setBounds(parent.paddingLeft, child.bottom, parent.width - parent.paddingRight, child.bottom + size())
            } else {
                d.setBounds(child.right, parent.paddingTop, child.right + size(), parent.height - parent.paddingBottom)
            }
            d.draw(c)
        }
    }
}

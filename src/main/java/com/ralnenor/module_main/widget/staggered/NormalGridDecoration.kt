/*
 * Splits the gap between neighbouring columns so every cell gives up the same width, and puts the
 * gap above every row but the first. Any other layout manager counts as one column, and each item
 * is taken to fill one span.
 */
package com.ralnenor.module_main.widget.staggered

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Even gaps of spacingDp between the cells of a grid list (none on the outer edges). */
class NormalGridDecoration(context: Context, spacingDp: Int) : RecyclerView.ItemDecoration() {
    private val spacing = (spacingDp * context.resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val column = position % spanCount
        outRect.left = column * spacing / spanCount
        // With a 12 px gap and 3 columns, column 0 gets left 0 and right 8, column 1 gets left 4
        // and right 4, and column 2 gets left 8 and right 0. Every cell loses 8 px and each inner
        // gap is 12.
        outRect.right = spacing - (column + 1) * spacing / spanCount
        if (position >= spanCount) outRect.top = spacing
    }
}

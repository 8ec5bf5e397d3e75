/*
 * Sets each item's offsets from its column index, splitting the column gap between neighbours so
 * every column keeps the same width.
 */
package com.ralnenor.lib_base.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps in a grid of spanCount columns: spacing between columns, rowSpacing between rows (px);
 * includeEdge adds the gaps at the outer edges too.
 */
class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val rowSpacing: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    constructor(spanCount: Int, spacing: Int, includeEdge: Boolean) : this(spanCount, spacing, spacing, includeEdge)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // The position is negative (NO_POSITION) when the view has no adapter position, and the
        // item keeps zero offsets then.
        if (position < 0) return
        val column = position % spanCount
        if (includeEdge) {
            // With spanCount 3 and spacing 30, columns 0, 1 and 2 get left/right of 30/10, 20/20
            // and 10/30, so each inner gap is 30.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            if (position < spanCount) outRect.top = rowSpacing
            outRect.bottom = rowSpacing
        } else {
            // With the same numbers, the columns get 0/20, 10/10 and 20/0: each inner gap is still
            // 30, and the outer edges stay flush.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) outRect.top = rowSpacing
        }
    }
}

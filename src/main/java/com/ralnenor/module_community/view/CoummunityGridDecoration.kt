/*
 * Wraps GridSpacingItemDecoration so this package has its own decoration type. Every offset
 * request goes straight to one wrapped instance, built once from the constructor arguments.
 */
package com.ralnenor.module_community.view

import com.ralnenor.lib_base.view.GridSpacingItemDecoration

/** Even gaps in a grid of spanCount columns (spacing in px); includeEdge adds them at the outer edges too. */
class CoummunityGridDecoration(spanCount: Int, spacing: Int, includeEdge: Boolean) :
    androidx.recyclerview.widget.RecyclerView.ItemDecoration() {

    private val grid = GridSpacingItemDecoration(spanCount, spacing, includeEdge)

    override fun getItemOffsets(
        outRect: android.graphics.Rect,
        view: android.view.View,
        parent: androidx.recyclerview.widget.RecyclerView,
        state: androidx.recyclerview.widget.RecyclerView.State
    ) = grid.getItemOffsets(outRect, view, parent, state)
}

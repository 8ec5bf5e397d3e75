/*
 * Gives every RecyclerView item the same top and bottom spacing, and picks the left and right
 * insets from the parent's current child count and the screen width.
 */
package com.ralnenor.module_community.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RecyclerItemDecoration(var itemSpaceLeft: Int, var itemSpaceCenter: Int, var space: Int, var itemNum: Int):
    RecyclerView.ItemDecoration(){

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val widthPixels = parent.resources.displayMetrics.widthPixels

        outRect.top = space
        outRect.bottom = space
        if (parent.childCount > 0) {
            outRect.left = itemSpaceLeft
            outRect.right = itemSpaceCenter / 5
        } else {
            // Reached only while the parent has no children, and itemNum must be non-zero for the
            // modulo. For example, width 1080 with itemNum 7 leaves 2, not 6, so both sides get
            // itemSpaceCenter / 5.
            if (widthPixels % itemNum == itemNum - 1) {
                outRect.left = itemSpaceCenter / 5
                outRect.right = itemSpaceLeft
            } else {
                outRect.left = itemSpaceCenter / 5
                outRect.right = itemSpaceCenter / 5
            }
        }
    }
}

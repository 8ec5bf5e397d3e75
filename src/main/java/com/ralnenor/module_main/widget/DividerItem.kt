/*
 * Reserves space after every item but the last and draws the drawable there. getItemOffsets sets a
 * right or bottom inset equal to the drawable's intrinsic size, and onDraw places the drawable in
 * that gap beside each visible child. Both use state.itemCount to find the last item, and a
 * missing drawable turns both off.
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

/** Puts the given drawable between the rows (or, horizontally, the columns) of a list, none after the last. */
class DividerItem(context: Context, private val orientation: Int, @DrawableRes divider: Int) : RecyclerView.ItemDecoration() {
    private val drawable: Drawable? = ContextCompat.getDrawable(context, divider)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val d = drawable ?: return
        if (parent.getChildAdapterPosition(view) == state.itemCount - 1) return
        // A negative intrinsic size, which Drawable reports when it has none, becomes a zero
        // offset.
        if (orientation == RecyclerView.HORIZONTAL) outRect.right = d.intrinsicWidth.coerceAtLeast(0)
        else outRect.bottom = d.intrinsicHeight.coerceAtLeast(0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val d = drawable ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // Bounds follow the child's own edges, so the divider spans the child rather than the
            // list's padded area.
            if (parent.getChildAdapterPosition(child) == state.itemCount - 1) continue
            if (orientation == RecyclerView.HORIZONTAL) d.setBounds(child.right, child.top, child.right + d.intrinsicWidth, child.bottom)
            else d.setBounds(child.left, child.bottom, child.right, child.bottom + d.intrinsicHeight)
            d.draw(c)
        }
    }
}

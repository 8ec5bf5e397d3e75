/*
 * Draws a divider under list rows. getItemOffsets reserves size px below each row, and onDraw
 * fills that same strip with the paint across the list's width, inside its horizontal padding.
 * Both read noDividerPos, which holds adapter positions, so a row listed there gets neither the
 * space nor the line.
 */
package com.ralnenor.lib_base.ext

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A line under each row of a list, except under the rows at noDividerPos. */
open class RecyclerViewDivider(private val color: Int = 0xFFEEEEEE.toInt(), private val size: Int = 1) : RecyclerView.ItemDecoration() {
    var noDividerPos: List<Int> = emptyList()
    /**
     * The paint is built once from the constructor color, so the divider color is fixed for this
     * instance.
     */
    private val paint = Paint().apply { this.color = this@RecyclerViewDivider.color }

    fun setNoDividerPos(vararg pos: Int) {
        noDividerPos = pos.toList()
    }

    @JvmName("setNoDividerPosWith")
    fun setNoDividerPos(pos: List<Int>) {
        noDividerPos = pos.toList()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val pos = parent.getChildAdapterPosition(view)
        // Only the bottom offset is set, so rows are never pushed apart sideways or above.
        outRect.set(0, 0, 0, if (pos in noDividerPos) 0 else size)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) in noDividerPos) continue
            // The rectangle starts at the child's bottom and is size px tall, which matches the
            // gap reserved in getItemOffsets exactly.
            c.drawRect(parent.paddingLeft.toFloat(), child.bottom.toFloat(), (parent.width - parent.paddingRight).toFloat(), (child.bottom + size).toFloat(), paint)
        }
    }
}

// Stand-in for the AndroidKTX library (not served here): RecyclerView layout and divider extensions.
package com.lxj.androidktx.core

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/** Vertical list, or a grid when spanCount > 1 (staggered when asked). */
fun RecyclerView.vertical(spanCount: Int = 1, isStaggered: Boolean = false): RecyclerView = apply {
    layoutManager = when {
        isStaggered -> StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
        spanCount > 1 -> GridLayoutManager(context, spanCount)
        else -> LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }
}

fun RecyclerView.horizontal(spanCount: Int = 1, isStaggered: Boolean = false): RecyclerView = apply {
    layoutManager = when {
        isStaggered -> StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.HORIZONTAL)
        spanCount > 1 -> GridLayoutManager(context, spanCount, RecyclerView.HORIZONTAL, false)
        else -> LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }
}

/**
 * A gap of size px between items, painted in color (0 = transparent), the line kept marginStart /
 * marginEnd from the edges. topLine adds space before the first row, lastSpace after the last;
 * horizontal / verticalDividerPx is the gap between the columns of a grid.
 */
fun RecyclerView.divider(
    color: Int = Color.TRANSPARENT,
    size: Int = 1,
    hasLastLine: Boolean = false,
    marginStart: Int = 0,
    marginEnd: Int = 0,
    margin: Int = 0,
    startMargin: Int = 0,
    endMargin: Int = 0,
    horizontal: Int = 0,
    lastSpace: Int = 0,
    topLine: Int = 0,
    verticalDividerPx: Float = 0f
): RecyclerView = apply {
    addItemDecoration(
        SpaceDecoration(
            color, size, hasLastLine,
            margin + marginStart + startMargin, margin + marginEnd + endMargin,
            topLine, lastSpace, maxOf(horizontal, verticalDividerPx.toInt())
        )
    )
}

/**
 * A thin line between items inset from both sides. The size of the line may be given as size,
 * height or dividerHeight; the inset under any of the other names.
 */
fun RecyclerView.dividerInset(
    color: Int = Color.parseColor("#EEEEEE"),
    size: Int = 1,
    hasLastLine: Boolean = false,
    inset: Int = 0,
    topSide: Int = 0,
    dp: Int = 0,
    dividerHeight: Int = 0,
    bottomMargin: Int = 0,
    bottomSideInset: Int = 0,
    bottomSideMargin: Int = 0,
    leftPadding: Int = 0,
    height: Int = 0,
    leftDp: Int = 0
): RecyclerView = apply {
    val lineSize = maxOf(size, height, dividerHeight)
    val side = maxOf(inset, topSide, dp, bottomMargin, bottomSideInset, bottomSideMargin, leftPadding, leftDp)
    addItemDecoration(SpaceDecoration(color, lineSize, hasLastLine, side, side, 0, 0, 0))
}

private class SpaceDecoration(
    private val color: Int,
    private val size: Int,
    private val hasLastLine: Boolean,
    private val start: Int,
    private val end: Int,
    private val firstSpace: Int,
    private val lastSpace: Int,
    private val crossGap: Int
) : com.ralnenor.lib_base.ext.RecyclerViewDivider(color, size) {
    private val paint = Paint().also { it.color = color }

    private fun spanCount(parent: RecyclerView): Int = when (val lm = parent.layoutManager) {
        is GridLayoutManager -> lm.spanCount
        is StaggeredGridLayoutManager -> lm.spanCount
        else -> 1
    }

    private fun isVertical(parent: RecyclerView): Boolean = when (val lm = parent.layoutManager) {
        is LinearLayoutManager -> lm.orientation == RecyclerView.VERTICAL
        is StaggeredGridLayoutManager -> lm.orientation == StaggeredGridLayoutManager.VERTICAL
        else -> true
    }

    private fun isLastRow(pos: Int, count: Int, span: Int) = pos / span == (count - 1) / span

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val pos = parent.getChildAdapterPosition(view)
        if (pos == RecyclerView.NO_POSITION) return
        val span = spanCount(parent)
        val col = pos % span
        val before = if (pos < span) firstSpace else 0
        val after = if (isLastRow(pos, state.itemCount, span)) (if (hasLastLine) size else 0) + lastSpace
            else if (pos in noDividerPos) 0 else size
        val crossBefore = crossGap * col / span
        val crossAfter = crossGap - crossGap * (col + 1) / span
        if (isVertical(parent)) outRect.set(crossBefore, before, crossAfter, after)
        else outRect.set(before, crossBefore, after, crossAfter)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (Color.alpha(color) == 0 || size <= 0) return
        val span = spanCount(parent)
        val vertical = isVertical(parent)
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val pos = parent.getChildAdapterPosition(child)
            if (pos == RecyclerView.NO_POSITION) continue
            if (!hasLastLine && isLastRow(pos, state.itemCount, span) || pos in noDividerPos) continue
            if (vertical) {
                c.drawRect((child.left + start).toFloat(), child.bottom.toFloat(),
                    (child.right - end).toFloat(), (child.bottom + size).toFloat(), paint)
            } else {
                c.drawRect(child.right.toFloat(), (child.top + start).toFloat(),
                    (child.right + size).toFloat(), (child.bottom - end).toFloat(), paint)
            }
        }
    }
}

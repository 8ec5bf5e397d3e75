/*
 * Measures to a fixed track in dp and redraws from the banner's indicator config on every onDraw.
 * It paints the whole rounded track in the normal colour, then the current page's slice over it in
 * the selected colour. The paint and config come from BaseIndicator, and nothing is kept between
 * draws.
 */
package com.ralnenor.module_main.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import com.youth.banner.indicator.BaseIndicator

/** The page marker under the icon grid's banner: a short track with the current page's part filled. */
class HomeKingKongDrawableIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseIndicator(context, attrs) {
    private val trackWidth = 30 * resources.displayMetrics.density
    private val trackHeight = 3 * resources.displayMetrics.density

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(trackWidth.toInt(), trackHeight.toInt())
    }

    override fun onDraw(canvas: Canvas) {
        val count = config.indicatorSize
        if (count <= 1) return
        mPaint.color = config.normalColor
        canvas.drawRoundRect(RectF(0f, 0f, trackWidth, trackHeight), trackHeight / 2, trackHeight / 2, mPaint)
        // Each page gets an equal slice: with 3 pages a 30 dp track gives 10 dp each, so page 2
        // fills from 20 to 30 dp.
        val part = trackWidth / count
        val left = part * config.currentPosition
        mPaint.color = config.selectedColor
        canvas.drawRoundRect(RectF(left, 0f, left + part, trackHeight), trackHeight / 2, trackHeight / 2, mPaint)
    }
}

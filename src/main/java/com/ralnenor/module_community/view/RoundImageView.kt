/*
 * ImageView that clips its drawing to a rounded rectangle and can optionally size itself as a
 * square. The radius and the square flag come from XML attributes or setters, and onDraw and
 * onMeasure read them on each pass.
 */
package com.ralnenor.module_community.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ImageView
import com.ralnenor.module_main.R
import kotlin.math.min

class RoundImageView: ImageView {

    /**
     * Stays 20 only with the context-only constructor. The XML constructor sets it to 0 when the
     * attribute is absent.
     */
    private var radius = 20f
    var isSquare = false

    constructor(context: Context): super(context)

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs){
        val typeArray = context.obtainStyledAttributes(attrs, com.ralnenor.module_main.R.styleable.roundImageVIew)
        radius = typeArray.getDimension(com.ralnenor.module_main.R.styleable.roundImageVIew_img_round, 0f)
        isSquare = typeArray.getBoolean(com.ralnenor.module_main.R.styleable.roundImageVIew_isSquare, false)
        typeArray.recycle()
    }

    fun setRadius(radius: Float){
        this.radius = radius
    }

    override fun onDraw(canvas: Canvas) {
        val path = Path()
        path.addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radius, radius, Path.Direction.CW)
        // Clipping before super.onDraw stops image pixels outside the rounded rectangle from being
        // drawn. A later setRadius takes effect on the next draw.
        canvas.clipPath(path)
        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (isSquare) {
            val widthMode = MeasureSpec.getMode(widthMeasureSpec)
            val heightMode = MeasureSpec.getMode(heightMeasureSpec)
            // Squares only when the width is fixed and the height is not. For example, width
            // EXACTLY 300 with height AT_MOST 200 measures 300x200, while an UNSPECIFIED height
            // gives 300x300.
            if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY) {
                val width = MeasureSpec.getSize(widthMeasureSpec)
                var height: Int
                height = if (heightMode == MeasureSpec.AT_MOST) {
                    val heightSize = MeasureSpec.getSize(heightMeasureSpec)
                    min(width, heightSize)
                } else {
                    width
                }
                setMeasuredDimension(width, height)
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}

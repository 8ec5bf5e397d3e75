/*
 * Draws a drawable inside text so that its centre sits on the midline of the text line. getSize
 * reports the full width, including both paddings and spaceWidth, and reshapes the line metrics
 * around the icon; draw moves the canvas to the same midline, shifted right by padding.
 */
package com.ralnenor.lib_base.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import androidx.annotation.DrawableRes

/** An icon in text, centred on the text line, with padding on both sides and spaceWidth more after it. */
class CenterSpaceImageSpan(
    context: Context,
    @DrawableRes res: Int,
    verticalAlignment: Int = DynamicDrawableSpan.ALIGN_BOTTOM,
    private val padding: Int = 0,
    private val spaceWidth: Int = 0
) : ImageSpan(context, res, verticalAlignment) {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val rect = drawable.bounds
        if (fm != null) {
            val font = paint.fontMetricsInt
            // Ascent is negative, so half the sum is the text midline relative to the baseline.
            // For example, ascent -30 and descent 10 give -10, and a 20 px icon then gets ascent
            // -20 and descent 0.
            val center = (font.descent + font.ascent) / 2
            fm.ascent = center - rect.height() / 2
            fm.top = fm.ascent
            fm.descent = center + rect.height() / 2
            fm.bottom = fm.descent
        }
        return rect.width() + padding * 2 + spaceWidth
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val d = drawable
        canvas.save()
        val font = paint.fontMetricsInt
        // Uses the same midline as getSize, moved to baseline y and raised by half the icon
        // height, which gives the icon's top edge.
        val transY = y + (font.descent + font.ascent) / 2 - d.bounds.height() / 2
        canvas.translate(x + padding, transY.toFloat())
        d.draw(canvas)
        canvas.restore()
    }
}

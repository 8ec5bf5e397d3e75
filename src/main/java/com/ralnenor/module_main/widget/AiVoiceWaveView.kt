/*
 * Draws a voice-level meter of 23 rounded vertical bars centred in the view, tallest in the middle
 * and shorter and more transparent toward both sides. setVolume raises the level. A main-thread
 * handler loop then lowers it by 5 every 30ms and redraws until it reaches 0, so the bars fall
 * back smoothly between inputs.
 */
package com.ralnenor.module_main.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import com.ralnenor.lib_base.ext.dpf

class AiVoiceWaveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    /**
     * Raw pixels taken off each bar's height per step away from the centre, unlike the dp-based
     * sizes below.
     */
    private val sideFadeInterval = 10
    private val volumeFadeInterval = 5
    private val lineWidth = 4.dpf
    private val lineSpace = 4.dpf
    private val heightMinSize = 3.dpf

    private var lineColor = Color.parseColor("#2558FF")

    private val lineCount = 23

    private var mVolume = 0

    private val mHandler = Handler(Looper.getMainLooper())

    private val paintLine: Paint by lazy {
        val p = Paint()
        p.isAntiAlias = true
        p.strokeCap = Paint.Cap.ROUND
        p.strokeWidth = lineWidth // 线条宽度为4dp
        p.color = lineColor // 默认颜色
        return@lazy p
    }

    fun setVolume(volume: Int) {
        // Lower values are ignored; the level only falls through the decay loop in checkVolume.
        if (volume < mVolume) {
            return
        }
        var clampedVolume = volume
        if (volume < 0) {
            clampedVolume = 0
        } else if (volume > 100) {
            clampedVolume = 100
        }
        mVolume = clampedVolume
        postInvalidate()
        mHandler.post {
            checkVolume()
        }
    }

    fun setColor(color: Int) {
        lineColor = color
        paintLine.color = lineColor
        postInvalidate()
    }

    private fun checkVolume() {
        if (mVolume <= 0) {
            return
        }
        mVolume -= volumeFadeInterval
        if (mVolume < 0) {
            mVolume = 0
        }
        // Drops any pending decay step before posting the next one, so repeated setVolume calls
        // keep a single loop. From 100 the level reaches 0 in 20 steps, about 600ms.
        mHandler.removeCallbacksAndMessages(null)
        invalidate()
        mHandler.postDelayed({
            checkVolume()
        }, 30)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Example: volume 50, height 200px and lineWidth 8px give 0.5*200 - 16 = 84px for the
        // centre bar; bar i=3 gets 84 - 30 = 54px and alpha 255 - 60 = 195.
        val barHeight = mVolume / 100f * measuredHeight - 2 * lineWidth
        val centerX = measuredWidth / 2f
        val centerY = measuredHeight / 2f
        // i runs 0..11. Bar 0 is drawn once at the centre, and each other i draws a mirrored pair,
        // giving 23 bars; heights never go below heightMinSize.
        for (i in 0..lineCount / 2) {
            val translateDistance = i * (lineWidth + lineSpace)
            if (i == 0) {
                val showHeight = if (barHeight < heightMinSize) heightMinSize else barHeight
                paintLine.color = getColorChangeAlpha(255)
                canvas?.drawLine(
                    centerX, centerY - showHeight / 2f,
                    centerX, centerY + showHeight / 2f, paintLine
                )
            } else {
                val rightX = centerX + translateDistance
                val showHeightT = barHeight - i * sideFadeInterval
                val showHeight = if (showHeightT < heightMinSize) heightMinSize else showHeightT
                val leftX = centerX - translateDistance
                paintLine.color = getColorChangeAlpha(255 - i * 20)
                canvas?.drawLine(
                    rightX, centerY - showHeight / 2f,
                    rightX, centerY + showHeight / 2f, paintLine
                )
                canvas?.drawLine(
                    leftX, centerY - showHeight / 2f,
                    leftX, centerY + showHeight / 2f, paintLine
                )
            }
        }
    }

    private fun getColorChangeAlpha(alpha: Int): Int {
        // Packs the alpha and the line colour's RGB into an ARGB int; callers here pass alpha
        // values from 35 to 255.
        return alpha shl 24 or
                (Color.red(lineColor) shl 16) or
                (Color.green(lineColor) shl 8) or
                Color.blue(lineColor)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the decay loop so no callbacks run after the view leaves the window.
        mHandler.removeCallbacksAndMessages(null)
    }

}

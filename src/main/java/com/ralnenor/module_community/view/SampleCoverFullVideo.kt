/*
 * Adds two things to the GSY standard player: a start-button listener that runs after
 * startPlayLogic, and a watch-count label at the bottom-start corner. setBottomSeekBarGone only
 * records a flag in this class.
 */
package com.ralnenor.module_community.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * The video player with a cover image, used in lists and details; it can tell when play is
 * started by a tap and hide its bottom progress bar.
 */
open class SampleCoverFullVideo @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : StandardGSYVideoPlayer(context, attrs) {

    private var onClickStart: View.OnClickListener? = null
    private var bottomSeekBarGone = false

    /** listener runs when the user starts play with the start button. */
    fun setOnClickStartListener(listener: View.OnClickListener?) {
        onClickStart = listener
        // Replaces the button's click handler on each call. Play starts first and the listener
        // runs after it; with a null listener the button still starts play.
        startButton.setOnClickListener {
            startPlayLogic()
            onClickStart?.onClick(it)
        }
    }

    fun setBottomSeekBarGone() {
        bottomSeekBarGone = true
    }

    /**
     * Built and added to the player during construction, before any setter can run. It starts
     * visible with empty text.
     */
    private val watchNumView = TextView(context).also {
        addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.START))
    }

    /** Shows how often the video was watched ("" hides it). */
    fun setWatchNum(text: String) {
        watchNumView.text = text
        // Empty text sets GONE so the label takes no space; any other text shows it.
        watchNumView.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
    }
}

/*
 * Shows text with a typing effect, appending one character every 80ms on a main-thread handler, or
 * sets it all at once. Each entry point cancels pending appends first, so a new text never mixes
 * with an old one.
 */
package com.ralnenor.module_main.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class AiWordByWordShowTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    private var wordIndex = 0
    private var showContent = ""
    private val mHandler = Handler(Looper.getMainLooper())

    fun setContentByWordShow(skipCnt: Int, content: String?): Long {
        mHandler.removeCallbacksAndMessages(null)
        // Null text, text under 4 characters, or a skipCnt outside 0..length-4 is shown whole with
        // no animation and returns 0.
        if (content.isNullOrEmpty() || content.length < 4 || skipCnt < 0 || skipCnt > (content.length - 4)) {
            this.text = content
            return 0L
        }

        if (skipCnt > 0) {
            this.text = content.substring(0, skipCnt)
        } else {
            this.text = ""
        }
        showContent = content
        wordIndex = skipCnt
        // Estimated duration in ms at 90 per remaining character: length 10 with skipCnt 2 gives
        // 720.
        val taskCnt = if (skipCnt < content.length) (showContent.length - wordIndex) * 90L else 0L
        startWordShow()
        return taskCnt
    }

    fun setContentNoAnim(content: CharSequence?) {
        mHandler.removeCallbacksAndMessages(null)
        this.text = content
    }

    private fun startWordShow() {
        if (wordIndex >= showContent.length) {
            return
        } else {
            append(showContent[wordIndex++].toString())
            mHandler.postDelayed({
                startWordShow()
            }, 80)
        }
    }
}

/*
 * Turns a text view into a press-to-talk button that reports gesture states and a final
 * confirm-or-cancel result to a listener. A touch down starts the recording and a sixty-second
 * watchdog on the main thread. Dragging up past a threshold switches to cancel, and dragging back
 * switches to normal. Lifting the finger or the watchdog firing sends STATE_UP and then onResult.
 */
package com.ralnenor.module_main.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView
import com.ralnenor.lib_base.utils.logInfo
import com.ralnenor.module_main.widget.VoiceRecorderView.VoiceRecorderStateChangeListener.Companion.STATE_DOWN
import com.ralnenor.module_main.widget.VoiceRecorderView.VoiceRecorderStateChangeListener.Companion.STATE_MOVE_CANCEL
import com.ralnenor.module_main.widget.VoiceRecorderView.VoiceRecorderStateChangeListener.Companion.STATE_MOVE_NORMAL
import com.ralnenor.module_main.widget.VoiceRecorderView.VoiceRecorderStateChangeListener.Companion.STATE_NONE
import com.ralnenor.module_main.widget.VoiceRecorderView.VoiceRecorderStateChangeListener.Companion.STATE_UP

class VoiceRecorderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    interface VoiceRecorderStateChangeListener {

        fun onStateChange(state: Int)

        fun onResult(isConfirm: Boolean)

        companion object {

            const val STATE_NONE = 0

            const val STATE_DOWN = 1

            const val STATE_MOVE_CANCEL = 2

            const val STATE_MOVE_NORMAL = 3

            const val STATE_UP = 4

        }

    }

    /**
     * Gets onStateChange with DOWN, MOVE_CANCEL, MOVE_NORMAL or UP; onResult always follows the UP
     * call.
     */
    var recorderStateChangeListener: VoiceRecorderStateChangeListener? = null

    private var currentState: Int = STATE_NONE

    /**
     * True after the watchdog released the recording; MOVE and UP events are then ignored until
     * the next DOWN resets it.
     */
    private var mIsTimeout: Boolean = false

    private val mHandler = Handler(Looper.getMainLooper())

    override fun onTouchEvent(event: MotionEvent): Boolean {

        when (event.action) {

            MotionEvent.ACTION_DOWN -> {
                currentState = STATE_DOWN

                recorderStateChangeListener?.onStateChange(STATE_DOWN)

                logInfo("---voice state down")

                mIsTimeout = false

                // 启动软件狗，60秒之后自动送消息
                mHandler.postDelayed(
                    {
                        // 消息: 已经结束
                        changeToReleaseState(true)
                    },
                    60 * 1000
                )
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {

                // The watchdog has already sent UP and the result, so a late finger lift must not
                // report them again.
                if (mIsTimeout) {
                    return true
                }

                changeToReleaseState(false)

                // Drops the pending watchdog so it cannot send a second release later; this
                // handler only carries that one callback.
                mHandler.removeCallbacksAndMessages(null)

                logInfo("---voice state up")

            }

            MotionEvent.ACTION_MOVE -> {

                logInfo("---voice move y=${event.y}")

                if (mIsTimeout) {
                    return true
                }

                // y is relative to the view's top, so negative means above the button. The gap
                // between -30 and -20 keeps the current state, e.g. moving from -35 to -25 stays
                // in cancel, which stops flicker at the edge.
                if (event.y < -30f) {

                    if (currentState != STATE_MOVE_CANCEL) {
                        recorderStateChangeListener?.onStateChange(STATE_MOVE_CANCEL)
                        logInfo("---voice state move cancel")
                    }

                    currentState = STATE_MOVE_CANCEL

                } else if (event.y > -20f) {

                    if (currentState != STATE_MOVE_NORMAL) {
                        recorderStateChangeListener?.onStateChange(STATE_MOVE_NORMAL)
                        logInfo("---voice state move normal")
                    }

                    currentState = STATE_MOVE_NORMAL

                }

            }

        }

        // Consuming every event keeps the whole gesture, including MOVE and UP, coming to this
        // view.
        return true

    }

    private fun changeToReleaseState(isTimeout: Boolean) {

        mIsTimeout = isTimeout

        // Only a manual release from the cancel state cancels. A release right after DOWN with no
        // move confirms, and a timeout confirms even while in cancel.
        val isConfirm = (isTimeout || currentState != STATE_MOVE_CANCEL)

        currentState = STATE_UP

        recorderStateChangeListener?.onStateChange(STATE_UP)

        recorderStateChangeListener?.onResult(isConfirm)

    }

}

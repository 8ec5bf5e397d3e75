/*
 * Shows the recording overlay for a press-to-talk voice input, with a normal look and a cancel
 * look, and a sixty-second countdown. Callers drive it through setState, feed volume to the wave
 * view, and push recognised words through appendSpeakContent. The countdown starts on the first
 * visible state and keeps running while the overlay switches between normal and cancel.
 * STATE_VOICE_NONE hides the view, stops the timer and resets the word text and flags for the next
 * recording.
 */
package com.ralnenor.module_main.widget

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.ralnenor.module_main.R

class VoiceRecorderStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {


    /**
     * Values accepted by setState; any other value is still stored in currentState but changes no
     * views.
     */
    companion object {
        //无状态，结束录声
        const val STATE_VOICE_NONE = 0

        //正常状态
        const val STATE_VOICE_NORMAL = 1

        //取消状态
        const val STATE_VOICE_CANCEL = 2

    }

    private val viewNormalWord: TextView by lazy { findViewById(R.id.tvVoiceWords) }

    private val viewNormalTips: TextView by lazy { findViewById(R.id.tvVoiceCancelTips) }

    private val viewNormalCountdown: TextView by lazy { findViewById(R.id.tvVoiceCountdown) }

    private val viewCancelImg: ImageView by lazy { findViewById(R.id.ivVoiceCancelImg) }

    private val viewCancelDesc: TextView by lazy { findViewById(R.id.tvVoiceCancelDesc) }

    private val viewBottomImage: ImageView by lazy { findViewById(R.id.ivVoiceBottom) }

    private val viewVoiceEffect: AiVoiceWaveView by lazy { findViewById(R.id.viewVoiceEffect) }

    /**
     * Only the check against STATE_VOICE_NONE reads this, so appendSpeakContent drops words while
     * the overlay is hidden.
     */
    private var currentState = STATE_VOICE_NONE

    /**
     * Stays true until the first word arrives; it decides whether a word replaces the placeholder
     * text or is appended, and whether the 50-second prompt may show.
     */
    private var isFirstSpeakWord = true

    /**
     * Lets only one timer start per recording; only STATE_VOICE_NONE clears it, so a new countdown
     * needs a NONE first.
     */
    private var isInCountDown = false

    private var countDownTimer: CountDownTimer? = null


    init {

        LayoutInflater.from(context).inflate(R.layout.view_voice_recorder_state, this, true)

        //初始化一个默认状态
        isFirstSpeakWord = true

    }


    fun setState(state: Int) {

        currentState = state

        when (state) {

            STATE_VOICE_NONE -> {

                visibility = GONE

                isInCountDown = false

                isFirstSpeakWord = true

                viewNormalWord.text = "正在听，请说话"

                // Cancelling here stops later ticks from rewriting the countdown text after the
                // overlay is gone.
                countDownTimer?.cancel()

                countDownTimer = null


            }

            STATE_VOICE_NORMAL -> {

                visibility = VISIBLE

                viewNormalCountdown.visibility = VISIBLE
                viewNormalTips.visibility = VISIBLE
                viewNormalWord.visibility = VISIBLE

                viewCancelDesc.visibility = GONE
                viewCancelImg.visibility = GONE

                viewVoiceEffect.setColor(Color.parseColor("#2558FF"))

                viewBottomImage.setImageResource(R.drawable.img_ai_voice_send_state_bg)

                // Called in both visible states; the flag makes the first call start the timer and
                // later NORMAL/CANCEL switches keep it running.
                checkCountDown()

            }

            STATE_VOICE_CANCEL -> {

                visibility = VISIBLE

                viewNormalCountdown.visibility = GONE
                viewNormalTips.visibility = GONE
                viewNormalWord.visibility = GONE

                viewCancelDesc.visibility = VISIBLE
                viewCancelImg.visibility = VISIBLE

                viewVoiceEffect.setColor(Color.parseColor("#F32432"))

                viewBottomImage.setImageResource(R.drawable.img_ai_voice_cancel_state_bg)

                checkCountDown()
            }

        }

    }

    fun setVoiceVolume(volume: Int) {

        viewVoiceEffect.setVolume(volume)
    }

    fun appendSpeakContent(word: String) {

        if (currentState == STATE_VOICE_NONE) {
            return
        }

        if (isFirstSpeakWord) {

            isFirstSpeakWord = false

            viewNormalWord.text = word

        } else {
            // Words are joined with one space, e.g. "hello" then "world" shows "hello world".
            viewNormalWord.append(" $word")
        }

    }

    private fun checkCountDown() {

        if (isInCountDown) {
            return
        }

        isInCountDown = true
        // 总共60秒，每秒钟走一次，每走一次回调一次
        countDownTimer = object : CountDownTimer(60000, 1000) {

            override fun onTick(millisUntilFinished: Long) {

                // Integer division maps 50000–50999 ms to 50, so with one tick a second the prompt
                // is set about once, and only if no word has arrived.
                if (isFirstSpeakWord && millisUntilFinished / 1000 == 50L) {
                    viewNormalWord.text = "您好像没有说话哦"
                }

                // E.g. 54321 ms left gives 54 and shows 00:54.
                viewNormalCountdown.text =
                    String.format("00:%02d", millisUntilFinished / 1000)
            }

            override fun onFinish() {
                viewNormalCountdown.text = "00:00"
                countDownTimer = null
            }
        }.start()

    }

}

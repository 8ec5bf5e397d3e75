/*
 * Runs a question-and-answer chat screen. Typed text, a shortcut tap or a header suggestion all go
 * through inputContent. It appends an ask row, shows a delayed loading row and locks input while
 * the view model fetches an answer. The answer row is then inserted and input is unlocked, either
 * at once or when the text animation of the newest answer ends. The adapter list is kept as an
 * optional header at index 0, the conversation rows, and a space row that is always last, so most
 * inserts use index size - 1. mButtonStateLiveData holds the input mode (0 locked, 1 text, 2
 * voice) and changeContentInput applies it. SimpleAudioPlayer plays one answer's audio at a time
 * and reports play state back into the adapter rows.
 */
package com.ralnenor.module_main.activity

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.text.Spanned
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.application.BaseApplication
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.Adapter
import com.ralnenor.lib_base.ext.getAdapter
import com.ralnenor.lib_base.ext.getDp
import com.ralnenor.lib_base.ext.tryGet
import com.ralnenor.lib_base.utils.logInfo
import com.ralnenor.lib_base.utils.toastShort
import com.ralnenor.lib_base.utils.toastShortCenter
import com.ralnenor.module_community.view.more_text.interfaces.utils.PublicMethod
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.AiAssistantAdapter
import com.ralnenor.module_main.databinding.ActivityAiAssistantBinding
import com.ralnenor.module_main.fix.AndroidBug5497Workaround
import com.ralnenor.module_main.model.AiAssistantModel
import com.ralnenor.module_main.model.AiShortCut
import com.ralnenor.module_main.model.AiWords
import com.ralnenor.module_main.widget.VoiceRecorderStateView
import com.ralnenor.module_main.widget.VoiceRecorderView
import com.ralnenor.module_main.widget.VoiceRecorderView.VoiceRecorderStateChangeListener.Companion.STATE_DOWN
import com.ralnenor.module_main.widget.VoiceRecorderView.VoiceRecorderStateChangeListener.Companion.STATE_MOVE_CANCEL
import com.ralnenor.module_main.widget.VoiceRecorderView.VoiceRecorderStateChangeListener.Companion.STATE_MOVE_NORMAL
import com.gyf.immersionbar.ImmersionBar
import com.lxj.androidktx.core.divider
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXVodPlayConfig
import com.tencent.rtmp.TXVodPlayer
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.drarebex.utils.ktx.onDebouncedClick

class AIAssistantActivity : BaseActivity<AIAssistantVM, ActivityAiAssistantBinding>() {

    /**
     * Lazy, so the player is only built on first use. The callback rebinds a row only when its
     * isInPlaying flag really changes. For example, after partRefreshView has already set a row to
     * playing, the player's later "playing" report finds the flag equal and skips
     * notifyItemChanged.
     */
    private val mAudioPlayer: SimpleAudioPlayer by lazy {
        SimpleAudioPlayer { position, isInPlay ->
            if(mAdapter.data[position].content?.isInPlaying != isInPlay){
                mAdapter.data[position].content?.isInPlaying = isInPlay
                mAdapter.notifyItemChanged(position)
            }
        }
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_ai_assistant)
    }

    /**
     * Set when the user drags or flings the list and reset by contentAlwaysInBottom. While true,
     * the auto-scroll loop stops following new content.
     */
    private var isInterruptAlwaysInBottom = false


    /**
     * Set only when a play button is tapped. onDestroy releases the player only when this is true.
     */
    private var mIsAudioPlayed = false
    /**
     * Becomes true when voice mode (2) is shown and false when input is locked (0). Switching back
     * to text mode (1) reopens the keyboard only when it is set.
     */
    private var shouldShowKeyBoard = false


    private var mIsVoiceSend = true

    /**
     * Input mode driving changeContentInput: 0 locks input while an answer is pending, 1 shows the
     * text field, 2 shows the voice button. It starts in text mode.
     */
    private val mButtonStateLiveData = MutableLiveData(1)


    override fun initView() {
        super.initView()

        // Sizes the placeholder view to the status bar height so the content starts below the
        // status bar, and hides the navigation bar.
        ImmersionBar.with(this).init()
        val statusHeight = ImmersionBar.getStatusBarHeight(this)
        val layoutParams = mBinding.viewStatusBar.layoutParams
        layoutParams.height = statusHeight
        BarUtils.setNavBarVisibility(this, false)
        mBinding.viewStatusBar.layoutParams = layoutParams

        mBinding.switchToVoice.visibility = View.VISIBLE
        mBinding.switchToKeyboard.visibility = View.GONE

        mBinding.closeButton.onDebouncedClick {
            finish()
        }

        mBinding.switchToKeyboard.onDebouncedClick {
            mButtonStateLiveData.value = 1
        }

        // This button sends the typed text. Blank or whitespace-only input only shows a toast.
        // Otherwise the untrimmed text is sent, the field is cleared and the keyboard is hidden.
        mBinding.switchToVoice.onDebouncedClick {
            val input = mBinding.inputText.text.toString()
            if(input.trim().isEmpty()){
                toastShortCenter("请输入您的问题")
            }else{
                inputContent(input)
                mBinding.inputText.setText("")
                KeyboardUtils.hideSoftInput(mBinding.inputText)
            }
        }

        // Every mode change, including the initial value 1, passes through changeContentInput.
        mButtonStateLiveData.observe(this) {
            changeContentInput(it)
        }

        // The blank check runs for every Enter event, whatever its action. Non-blank text is sent
        // only on ACTION_UP, and returning true then consumes the key so no newline is inserted.
        mBinding.inputText.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                val inputString = mBinding.inputText.text.toString()
                if (inputString.trim().isEmpty()) {
                    toastShort("请输入您的问题")
                    return@setOnKeyListener false
                } else {
                    if (inputString.isNotEmpty()) {
                        if (event.action == KeyEvent.ACTION_UP) {
                            mBinding.inputText.setText("")
                            inputContent(inputString)
                            return@setOnKeyListener true
                        }
                    }
                }
            }
            return@setOnKeyListener false
        }

        // Filters run in array order: emoji rejection first, then the 200-character cap on
        // whatever the emoji filter let through.
        mBinding.inputText.filters = arrayOf(
            emojiInputFilter,
            lengthInputFilter
        )

        // Without RECORD_AUDIO on Android M and above, only the press (STATE_DOWN) reacts, by
        // asking for the permission; move states are ignored. With the permission, a press pauses
        // any answer audio before recording starts. Dragging into or out of the cancel zone
        // switches the indicator between cancel and normal, and any other state clears it.
        mBinding.voiceButton.recorderStateChangeListener = (
            object : VoiceRecorderView.VoiceRecorderStateChangeListener {
                override fun onStateChange(state: Int) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(
                            this@AIAssistantActivity,
                            Manifest.permission.RECORD_AUDIO
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        if (state == STATE_DOWN) {
                            requestAudioPermission()
                        }
                    } else {
                        when (state) {
                            STATE_DOWN -> {
                                mAudioPlayer.pausePlay()
                                startDialog()
                                mBinding.voiceState.setState(VoiceRecorderStateView.STATE_VOICE_NORMAL)
                            }
                            STATE_MOVE_CANCEL -> {
                                mBinding.voiceState.setState(VoiceRecorderStateView.STATE_VOICE_CANCEL)
                            }
                            STATE_MOVE_NORMAL -> {
                                mBinding.voiceState.setState(VoiceRecorderStateView.STATE_VOICE_NORMAL)
                            }
                            else -> {
                                mBinding.voiceState.setState(VoiceRecorderStateView.STATE_VOICE_NONE)
                            }
                        }
                    }
                }

                // The confirm flag from the recorder is stored before the dialog is stopped.
                override fun onResult(isConfirm: Boolean) {
                    mIsVoiceSend = isConfirm
                    stopDialog()
                    logInfo("aiPage speech finish isSend=$isConfirm")
                }
            }
        )

        mBinding.rvContent.setLayoutManager(LinearLayoutManager(this, RecyclerView.VERTICAL, false))
        // 12dp between rows and 90dp after the last one, so the final row can scroll clear of the
        // bottom input bar.
        mBinding.rvContent.divider(0, 12.getDp(), lastSpace = 90.getDp())
        mBinding.rvContent.adapter = mAdapter
        // Only user-driven drag or settle states mark an interruption of the auto-scroll.
        mBinding.rvContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                logInfo("aiPage onScroll state=$newState")
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING)
                {
                    isInterruptAlwaysInBottom = true
                }
            }
        })
        mBinding.rvTopShortCut.setLayoutManager(
            LinearLayoutManager(
                this,
                RecyclerView.HORIZONTAL,
                false
            )
        )

        mBinding.rvTopShortCut.divider(
            0,
            8.getDp()
        )

        // Starts empty and is filled by the type-1 common list request. Tapping an item sends its
        // title as a question, so it goes through the same busy check as typed input.
        val shortcutAdapter = getAdapter<AiShortCut>(R.layout.item_ai_short_cut,
            { holder, item ->
                holder.setText(R.id.tvAiShortcut, item.questionTitle)
            }, ArrayList())

        shortcutAdapter.setOnItemClickListener { _, _, position ->
            inputContent(shortcutAdapter.data[position].questionTitle)
        }

        mBinding.rvTopShortCut.adapter = shortcutAdapter

        mBinding.rvTopShortCut.divider(
            0,
            8.getDp()
        )

        // This view is visible only in mode 0, where it covers the input area.
        mBinding.inputDisableView.setOnClickListener {
            //仅拦截点击
        }


        // Type 1 fills the horizontal shortcut strip. Type 2, via refreshTryList(null), builds the
        // suggestion header at the top of the chat.
        mViewModel.requestAiCommonList(1) {
            shortcutAdapter.addData(it)
        }

        refreshTryList(null)

        AndroidBug5497Workaround.assistActivity(this)


        // Play and stop buttons update their own row's views directly through partRefreshView
        // rather than rebinding the row. Play also marks mIsAudioPlayed so the player is released
        // in onDestroy.
        mAdapter.addChildClickViewIds(R.id.btStyle1StartPlay,R.id.btStyle1StopPlay)
        mAdapter.setOnItemChildClickListener { _, view, position ->
            if(view.id == R.id.btStyle1StartPlay){
                mAdapter.data[position].content?.run {
                    partRefreshView(view, position, true)
                    mIsAudioPlayed = true
                    mAudioPlayer.resumePlay(answerAudioUrl!!, position)
                }
            }else if(view.id == R.id.btStyle1StopPlay){
                mAdapter.data[position].content?.run {
                    partRefreshView(view, position, false)
                    mAudioPlayer.pausePlay()
                }
            }
        }
    }

    /**
     * Both play buttons must share the clicked button's parent, since they are looked up there.
     * The row's isInPlaying flag is set to match, which is what lets the player callback skip a
     * redundant rebind.
     */
    private fun partRefreshView(
        view: View,
        position: Int,
        isResume: Boolean
    ) {
        val parentView = view.parent as ViewGroup

        mAdapter.data[position].content?.isInPlaying = isResume

        if (isResume) {
            parentView.findViewById<View>(R.id.btStyle1StartPlay)?.isVisible = false
            parentView.findViewById<View>(R.id.btStyle1StopPlay)?.isVisible = true
        } else {
            parentView.findViewById<View>(R.id.btStyle1StartPlay)?.isVisible = true
            parentView.findViewById<View>(R.id.btStyle1StopPlay)?.isVisible = false
        }
    }

    /**
     * With rv null, this builds the header: any existing header at index 0 is replaced, and a
     * trailing space row is added if missing. With a header's inner list passed in, it refreshes
     * that list in place. An empty reply keeps the old suggestions, and the header model's strList
     * is updated so a later rebind shows the new ones.
     */
    private fun refreshTryList(rv: RecyclerView?){
        mViewModel.requestAiCommonList(2) {
            val refreshStrList = it.map {
                it.questionTitle
            }
            if (rv != null) {
                if (refreshStrList.isEmpty()) {
                    toastShort("返回内容为空，请稍后再试")
                    return@requestAiCommonList
                }
                val refreshAdapter = rv.adapter as Adapter<String>
                val size = refreshAdapter.data.size
                refreshAdapter.data.clear()
                // The removal is notified before the new items are added, so the inner adapter
                // sees a clear followed by an insert rather than a stale range.
                refreshAdapter.notifyItemRangeRemoved(0, size)
                refreshAdapter.addData(refreshStrList)
                if (mAdapter.data[0].type == AiAssistantAdapter.ViewTypeHeader) {
                    mAdapter.data[0].strList = refreshStrList
                }
            } else {
                val headModel = AiAssistantModel(
                    AiAssistantAdapter.ViewTypeHeader
                )
                headModel.strList = refreshStrList
                if (mAdapter.data.isNotEmpty() && mAdapter.data[0].type == AiAssistantAdapter.ViewTypeHeader) {
                    mAdapter.removeAt(0)
                }
                mAdapter.addData(0,headModel)

                // Keeps the invariant that the space row is last, which inputContent and
                // removeLoading rely on for index math.
                if (mAdapter.data[mAdapter.data.size - 1].type != AiAssistantAdapter.ViewTypeSpace) {
                    mAdapter.addData(AiAssistantModel(AiAssistantAdapter.ViewTypeSpace))
                }
            }
        }
    }

    /**
     * The header's refresh button reloads the suggestions, and a suggestion tap sends it as a
     * question. The end of a text animation may unlock input through checkBottomButton.
     */
    private val mAdapter by lazy {
        AiAssistantAdapter(
            object : AiAssistantAdapter.OnAiTypeActionListener{
                override fun onHeadRefresh(rv: RecyclerView) {
                    refreshTryList(rv)
                }

                override fun onHeadClickItem(content: String) {
                    inputContent(content)
                }

                override fun onTextAnimalEnd(position: Int) {
                    checkBottomButton(position)
                }
            }
        )
    }


    /**
     * Remembers the last unlocked mode (1 or 2) so unlocking returns the user to text or voice. 0
     * is never stored here.
     */
    private var lastButtonStateValue = 1

    /**
     * In mode 0 the input views become INVISIBLE rather than GONE, so the bar keeps its layout
     * under the covering view. Modes 1 and 2 swap the field and the voice button with GONE.
     */
    private fun changeContentInput(isStateValue: Int) {
        when (isStateValue){
            0 -> {
                mBinding.inputDisableView.visibility = View.VISIBLE
                mBinding.voiceButton.visibility = View.INVISIBLE
                mBinding.inputText.visibility = View.INVISIBLE
                KeyboardUtils.hideSoftInput(mBinding.inputText)
                shouldShowKeyBoard = false
            }
            1 -> {
                mBinding.inputDisableView.visibility = View.GONE
                mBinding.inputText.visibility = View.VISIBLE
                mBinding.voiceButton.visibility = View.GONE
                if (shouldShowKeyBoard) {
                    KeyboardUtils.showSoftInput(mBinding.inputText)
                }
                lastButtonStateValue = 1
            }
            2 -> {
                mBinding.inputDisableView.visibility = View.GONE
                mBinding.voiceButton.visibility = View.VISIBLE
                mBinding.inputText.visibility = View.GONE
                KeyboardUtils.hideSoftInput(mBinding.inputText)
                lastButtonStateValue = 2
                shouldShowKeyBoard = true
            }
        }
    }

    /**
     * itemCount - 2 is the newest content row, because the space row is last. For example,
     * [header, ask, answer, space] gives itemCount 4, so only the answer at index 2 unlocks input;
     * animations ending on older rows do nothing.
     */
    fun checkBottomButton(position: Int) {
        if (position == mAdapter.itemCount - 2) {
            mButtonStateLiveData.value = lastButtonStateValue
        }
    }

    /**
     * Empty content returns silently. While mode 0 is active a busy toast is shown instead, so
     * only one question is pending at a time.
     */
    fun inputContent(content: String) {
        if (content.isEmpty()){
            return
        }
        if (mButtonStateLiveData.value != 0) {

            // Guarantees a trailing space row so the size - 1 insert lands just before it. For
            // example, [header, space] becomes [header, ask, space].
            if (mAdapter.data.isEmpty()
                || mAdapter.data[mAdapter.data.size - 1].type != AiAssistantAdapter.ViewTypeSpace
            ) {
                mAdapter.addData(AiAssistantModel(AiAssistantAdapter.ViewTypeSpace))
            }

            mAdapter.addData(mAdapter.data.size - 1,AiAssistantModel(
                        AiAssistantAdapter.ViewTypeAsk,
                        AiWords(0, content)
            ))

            contentAlwaysInBottom()

            // Loading is added before the lock so the lock stays in place until the callback
            // decides how to unlock.
            addLoading()

            mButtonStateLiveData.value = 0

            // removeLoading runs first so that size - 1 points at the space row again before the
            // answer is inserted. A null answer just restores the previous input mode.
            mViewModel.requestAiContent(content) {
                removeLoading()
                it ?: kotlin.run {
                    mButtonStateLiveData.value = lastButtonStateValue
                    return@requestAiContent
                }
                mAdapter.addData(mAdapter.data.size - 1,it)
                mAdapter.notifyItemChanged(mAdapter.data.size - 1)

                // After the insert the list ends [..., ask, error answer, space], so size - 3 is
                // the ask row. Its content answer text is replaced by a fixed masked string.
                if (it.type == AiAssistantAdapter.ViewTypeStyleError) {
                    mAdapter.data.tryGet(mAdapter.data.size - 3)?.content?.answerText =
                        "******"
                    mAdapter.notifyItemChanged(mAdapter.data.size - 3)
                }
                // A text answer records its index (size - 2) for the word animation and keeps
                // input locked until onTextAnimalEnd reaches checkBottomButton. Any other answer
                // type unlocks at once.
                if (it.type == AiAssistantAdapter.ViewTypeStyleText) {
                    AiAssistantAdapter.showWordAnimPosition = mAdapter.data.size - 2
                } else {
                    mButtonStateLiveData.value = lastButtonStateValue
                }

                contentAlwaysInBottom()
            }
        }else{
            toastShort("正在思考中，请稍后输入")
        }
    }

    /**
     * Used only for the loading post, so clearing all of its callbacks cannot cancel anything
     * else.
     */
    private val mLoadingHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * The row appears only if the answer takes longer than 500 ms. It is inserted before the space
     * row.
     */
    private fun addLoading() {

        mLoadingHandler.postDelayed({
            mAdapter.addData(mAdapter.data.size - 1, AiAssistantModel(AiAssistantAdapter.ViewTypeLoading))
        }, 500)
    }

    /**
     * Cancels a loading row that has not yet been posted, so it can never appear after the answer.
     * If the row was already added, it sits just before the space row and is removed there.
     */
    private fun removeLoading() {
        mLoadingHandler.removeCallbacksAndMessages(null)
        if (mAdapter.data[mAdapter.data.size - 2].type == AiAssistantAdapter.ViewTypeLoading) {
            mAdapter.removeAt(mAdapter.data.size - 2)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        if (mIsAudioPlayed) {
            mAudioPlayer.destroy()
        }
    }


    private fun isInBottom(): Boolean {
        val layoutManager = mBinding.rvContent.layoutManager as LinearLayoutManager
        return layoutManager.findLastVisibleItemPosition() == mAdapter.itemCount - 1
    }

    /**
     * Jumps to the last row, then, while a word animation position is set (above 0), re-scrolls to
     * the bottom every second. The loop ends when the user scrolls, isKeyboardPopup reports true,
     * or the position is no longer positive. It runs in lifecycleScope, so it stops with the
     * activity.
     */
    private fun contentAlwaysInBottom() {
        isInterruptAlwaysInBottom = false
        mBinding.rvContent.scrollToPosition(mAdapter.itemCount - 1)
        lifecycleScope.launch {
            if(AiAssistantAdapter.showWordAnimPosition > 0) {
                delay(1000)
                while (!isInterruptAlwaysInBottom && !isKeyboardPopup(mBinding.closeButton)){
                    mBinding.rvContent.scrollToPosition(mAdapter.itemCount - 1)
                    if(AiAssistantAdapter.showWordAnimPosition > 0) {
                        delay(1000)
                    }else{
                        break;
                    }
                }
            }else{
                return@launch
            }
        }
    }


    /**
     * Returning an empty string drops the whole inserted chunk, and null accepts it unchanged.
     * Only the inserted text is checked, so a paste containing one emoji is rejected entirely.
     */
    private val emojiInputFilter = object : InputFilter {
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            return if (PublicMethod.containsEmoji(source.toString())) {
                toastShort("暂不支持表情等特殊字符哦~")
                ""
            } else {
                null
            }
        }
    }

    /**
     * keep is the room left after the replaced range is removed. For example, with 195 chars
     * present, nothing selected and a 10-char paste, keep = 200 - 195 = 5, so the first 5 chars
     * are accepted.
     */
    private val lengthInputFilter = object : InputFilter {
        private val mMax = 200
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // 保留原始文本中的已存在的字符
            val keep = mMax - (dest!!.length - (dend - dstart))
            return if (keep <= 0) {
                toastShortCenter("最多可输入200字")
                ""
            } else if (keep >= end - start) {
                null // 保留新字符串，不进行过滤
            } else {
                var mEnd = start + keep
                // When the cut would land after a high surrogate, the cut moves back one char so
                // the pair is not split. If that leaves nothing, the input is rejected.
                if (Character.isHighSurrogate(source!![mEnd - 1])) {// 如果截取一个字符被截为两半
                    if (--mEnd == start) { // 抛弃该字符
                        toastShortCenter("最多可输入200字")
                        return ""
                    }
                }
                source.subSequence(start, mEnd)
            }

        }
    }


    private fun requestAudioPermission() {
    }

    private fun startDialog() {
    }

    private fun stopDialog() {
    }


    /**
     * Plays one answer's audio at a time. It remembers the URL and row position, and reports
     * (position, isPlaying) back through playEndCallback.
     */
    class SimpleAudioPlayer(val playEndCallback: (Int, Boolean) -> Unit) :
        AudioManager.OnAudioFocusChangeListener {

        /**
         * Created on first use with auto-play, one connection retry and a timeout of 5. Events
         * -2301 and 2006 clear the stored URL and report the row as stopped, so the next play of
         * that row loads it afresh. Event 2004 reports it as playing.
         */
        private val mVodPlayer: TXVodPlayer by lazy {
            TXVodPlayer(BaseApplication.mAppContext).apply {
                setAutoPlay(true)
                val config = TXVodPlayConfig()
                config.connectRetryCount = 1
                config.timeout = 5
                setConfig(config)
                setVodListener(object : ITXVodPlayListener {
                    override fun onPlayEvent(player: TXVodPlayer?, event: Int, param: Bundle?) {
                        when (event) {
                            -2301 -> {
                                mPlaySoundUrl = ""
                                playEndCallback.invoke(mPosition, false)
                            }
                            2004 -> {
                                playEndCallback.invoke(mPosition, true)
                            }
                            2006 -> {
                                mPlaySoundUrl = ""
                                playEndCallback.invoke(mPosition, false)
                            }
                        }
                    }

                    override fun onNetStatus(player: TXVodPlayer?, status: Bundle?) {
                    }
                })
            }
        }

        private val mHandler:Handler by lazy {
            Handler(Looper.getMainLooper())
        }

        /**
         * Taken from the application context when the player is constructed.
         */
        private val mAudioManage =
            BaseApplication.appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        private var mPlaySoundUrl: String = ""
        /**
         * Stays -1 until the first play, which keeps pausePlay and resumePlay from reporting on a
         * row before one exists.
         */
        private var mPosition: Int = -1

        /**
         * The previously loaded row is first reported stopped, and then focus is requested. The
         * same URL at the same position resumes; anything else starts the new URL. mPosition is
         * updated last so the stop report targets the old row. For example, playing row 3 then
         * tapping row 5 reports (3, false), starts the new URL and sets mPosition to 5.
         */
        fun resumePlay(soundUrl: String, position: Int) {
            if (mPosition >= 0 && mPlaySoundUrl.isNotEmpty()) {
                playEndCallback.invoke(mPosition, false)
            }
            requestAudioFocus()
            if (mPlaySoundUrl == soundUrl && mPosition == position) {
                mVodPlayer.resume()
            } else {
                mPlaySoundUrl = soundUrl
                mVodPlayer.setAutoPlay(true)
                mVodPlayer.startPlay(soundUrl)

                resumePlayOnly()
            }
            mPosition = position
        }

        /**
         * Issues an extra resume 500 ms after startPlay.
         */
        private fun resumePlayOnly() {
            mHandler.postDelayed({
                mVodPlayer.resume()
            },500)
        }

        /**
         * Does nothing until a URL has been loaded at a valid row. Otherwise it pauses, reports
         * the row stopped and gives up audio focus.
         */
        fun pausePlay() {
            if (mPosition >= 0 && mPlaySoundUrl.isNotEmpty()) {
                mVodPlayer.pause()
                playEndCallback.invoke(mPosition, false)
                abandonFocus()
            }
        }

        /**
         * Removes any pending delayed resume so it cannot run after stopPlay.
         */
        fun destroy() {
            mHandler.removeCallbacksAndMessages(null)
            mVodPlayer.stopPlay(true)
            abandonFocus()
        }

        /**
         * Kept so the same request object can be abandoned on Android O and above.
         */
        private var audioFocusVoice: AudioFocusRequest? = null

        /**
         * Below O, focus is abandoned through this listener. From O on, the stored request is used
         * and then cleared. Either way the player stops requesting focus itself.
         */
        private fun abandonFocus() {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                mAudioManage.abandonAudioFocus(this)
            } else {
                audioFocusVoice?.let {
                    mAudioManage.abandonAudioFocusRequest(it)
                }
                audioFocusVoice = null
            }
            mVodPlayer.setRequestAudioFocus(false)
        }

        /**
         * Requests permanent media/music focus with no delayed gain and this object as listener.
         * The platform result is returned, and AUDIOFOCUS_NONE is returned if no request was
         * built.
         */
        private fun requestAudioFocus(): Int {
            var requestAudioFocus = AudioManager.AUDIOFOCUS_NONE
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                requestAudioFocus = mAudioManage.requestAudioFocus(
                    this,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN
                )
            } else {
                val builder = AudioAttributes.Builder()
                builder.setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)

                val focusRequest =
                    AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                audioFocusVoice = focusRequest.setAudioAttributes(builder.build())
                    .setAcceptsDelayedFocusGain(false)
                    .setOnAudioFocusChangeListener(this)
                    .build()
                audioFocusVoice?.let {
                    requestAudioFocus = mAudioManage.requestAudioFocus(it)
                }

            }
            mVodPlayer.setRequestAudioFocus(true)
            return requestAudioFocus
        }

        /**
         * Permanent loss and duckable loss pause playback and report the row stopped. Transient
         * loss and regained focus do nothing, so playback is never resumed automatically.
         */
        override fun onAudioFocusChange(focusChange: Int) {
            when (focusChange) {
                AudioManager.AUDIOFOCUS_LOSS -> {
                    pausePlay()
                }
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                }
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                    pausePlay()
                }
                AudioManager.AUDIOFOCUS_GAIN -> {
                }
            }
        }
    }

    override fun isDarkStatus(): Boolean {
        return true
    }
}

/*
 * Runs one app-wide MediaPlayer for article audio plus a play/pause bar added to the current
 * activity's content frame. getInstance repoints the instance at the asking activity, initPlay
 * supplies URLs, show attaches the bar and play starts preparation; listeners then get replay,
 * progress, pause, resume and completion callbacks on the main thread. release resets player,
 * prepared and playingId together.
 */
package com.ralnenor.module_main.readnews.pop

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import java.lang.ref.WeakReference

private const val AUDIO_FLOAT_TAG = "AUDIO_READ_NEWS"

private const val DETAIL_BG_FLOAT_TAG = "DETAIL_BG_FLOAT_TAG"

/**
 * The read-aloud player of news articles: one for the app, it plays the article's audio and shows
 * a small floating bar (title, play/pause, close) over the page that started it.
 */
class ReadNewsPop private constructor(context: Context) {

    /** What the player tells the pages that listen. */
    interface PlayerStatusListener {
        fun onTimeProgress(duration: Int, current: Int)
        fun onAudioPause()
        fun onAudioResume()
        fun onAudioComplete()
        fun onAudioRePlay()
    }

    private val appContext = context.applicationContext
    /**
     * Weak, so the long-lived instance does not keep a finished page alive; show returns early
     * once it is cleared.
     */
    private var activityRef = WeakReference(context as? Activity)
    /**
     * A set, so a listener added twice still gets each event once.
     */
    private val listeners = LinkedHashSet<PlayerStatusListener>()
    private val handler = Handler(Looper.getMainLooper())
    private var urls: List<String> = emptyList()
    private var player: MediaPlayer? = null
    private var prepared = false
    private var playingId: String? = null
    private var currentOpenArticleId: String? = null
    private var title: String? = null
    private var floatView: LinearLayout? = null
    private var playButton: TextView? = null

    /**
     * Reports duration and position every 1000 ms while playing, and stops reposting once paused,
     * finished or unprepared, so resume and prepare post it again.
     */
    private val progress = object : Runnable {
        override fun run() {
            val p = player ?: return
            if (prepared && p.isPlaying) {
                listeners.forEach { it.onTimeProgress(p.duration, p.currentPosition) }
                handler.postDelayed(this, 1000)
            }
        }
    }

    fun addListener(listener: PlayerStatusListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: PlayerStatusListener) {
        listeners.remove(listener)
    }

    /** The audio of the article now opened; an empty list means it has none. */
    fun initPlay(urls: ArrayList<String>) {
        // Dropping empty strings means a list of only empty URLs also counts as no audio; play
        // uses only the first entry.
        this.urls = urls.filter { it.isNotEmpty() }
    }

    /** True when there is nothing to read aloud for the opened article. */
    fun checkPlayerStatus(): Boolean = urls.isEmpty()

    fun setCurrentOpenArticleId(id: String?) {
        currentOpenArticleId = id
    }

    /** Shows the floating bar over the current page. */
    fun show() {
        val activity = activityRef.get() ?: return
        val content = activity.findViewById<FrameLayout>(android.R.id.content) ?: return
        // A view has only one parent, so the bar leaves any earlier page first.
        floatView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        // The old bar is reused only if it was built with this activity; otherwise a new bar, and
        // a new playButton, are made from this one.
        val bar = floatView?.takeIf { it.context === activity } ?: LinearLayout(activity).apply {
            tag = AUDIO_FLOAT_TAG
            orientation = LinearLayout.HORIZONTAL
            setBackgroundColor(Color.parseColor("#E6333333"))
            setPadding(24, 16, 24, 16)
            addView(TextView(activity).apply {
                setTextColor(Color.WHITE)
                maxLines = 1
                layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
            })
            playButton = TextView(activity).apply {
                setTextColor(Color.WHITE)
                setPadding(24, 0, 24, 0)
                setOnClickListener { toggle() }
            }
            addView(playButton)
            addView(TextView(activity).apply {
                text = "关闭"
                setTextColor(Color.WHITE)
                setOnClickListener { close() }
            })
        }
        floatView = bar
        (bar.getChildAt(0) as TextView).text = title ?: ""
        updateButton()
        content.addView(bar, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
    }

    /** Plays the article's audio from the start, or goes on with it when it is already this one. */
    fun play(id: String?, cover: String?, title: String?) {
        this.title = title
        (floatView?.getChildAt(0) as? TextView)?.text = title ?: ""
        // A null id never matches, so it always restarts; a matching id only resumes when paused
        // and prepared, and otherwise leaves the audio alone.
        if (id != null && id == playingId && player != null) {
            if (!player!!.isPlaying && prepared) resume()
            return
        }
        // Released before the URL check, so with no URLs any current audio stops and nothing new
        // plays.
        release()
        val url = urls.firstOrNull() ?: return
        playingId = id
        val p = MediaPlayer()
        player = p
        p.setAudioAttributes(AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build())
        p.setOnPreparedListener {
            prepared = true
            it.start()
            listeners.forEach { l -> l.onAudioRePlay() }
            handler.post(progress)
            updateButton()
        }
        // After completion isPlaying is false, so the progress loop ends by itself, and a later
        // toggle's resume starts the audio again from the beginning.
        p.setOnCompletionListener {
            listeners.forEach { l -> l.onAudioComplete() }
            updateButton()
        }
        p.setDataSource(appContext, android.net.Uri.parse(url))
        // Asynchronous, so the button still reads 播放 here until the prepared listener starts
        // playback.
        p.prepareAsync()
        updateButton()
    }

    private fun toggle() {
        val p = player ?: return
        if (!prepared) return
        if (p.isPlaying) {
            p.pause()
            listeners.forEach { it.onAudioPause() }
        } else {
            resume()
        }
        updateButton()
    }

    private fun resume() {
        player?.start()
        listeners.forEach { it.onAudioResume() }
        handler.post(progress)
    }

    private fun updateButton() {
        playButton?.text = if (player?.isPlaying == true) "暂停" else "播放"
    }

    private fun close() {
        release()
        floatView?.let { (it.parent as? ViewGroup)?.removeView(it) }
    }

    private fun release() {
        // Pending ticks are removed so an old chain cannot carry on against the next player and
        // double the progress callbacks; clearing playingId makes a later play with the same id
        // start over.
        handler.removeCallbacks(progress)
        player?.release()
        player = null
        prepared = false
        playingId = null
    }

    companion object {
        private var instance: ReadNewsPop? = null

        /** The one player; the page asking becomes the one the floating bar shows on. */
        @JvmStatic
        fun getInstance(context: Context): ReadNewsPop {
            val pop = instance ?: ReadNewsPop(context).also { instance = it }
            // The first caller's context creates the instance; later activity callers only change
            // the page the bar shows on.
            if (context is Activity) pop.activityRef = WeakReference(context)
            return pop
        }
    }
}

/*
 * Wraps one AliPlayer created at construction and the TextureView it draws into. initTextureView
 * supplies a view; once that view's surface is available it is handed to the player, and when it
 * is destroyed the player is detached and the Surface released. Listeners set through the setters
 * are read when each event fires, so they can be swapped while a pooled player is reused for
 * another item. bindUrl remembers the url so startPlay can prepare it again after the player has
 * stopped.
 */
package com.ralnenor.module_main.view.aliplayer

import android.content.Context
import android.graphics.SurfaceTexture
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.Surface
import android.view.TextureView
import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.source.UrlSource

/**
 * One pooled player of the video list: an AliPlayer drawn on a TextureView, with the list's
 * callbacks (prepared, rendering started, double tap, state/info/completion).
 */
class AliyunRenderView(private val context: Context) {

    /**
     * Created once per instance; because the pool keeps one instance per view type, this player
     * outlives the texture views it draws into.
     */
    private val aliPlayer: AliPlayer = AliPlayerFactory.createAliPlayer(context)
    private var textureView: TextureView? = null
    private var surface: Surface? = null
    private var playerListener: PlayerListener? = null
    private var mOnPrepareListener: (() -> Unit)? = null
    private var mOnRenderStartListener: (() -> Unit)? = null
    private var mOnDoubleClickListener: ((MotionEvent?) -> Unit)? = null
    /**
     * The last value given to bindUrl, kept so startPlay can bind it again.
     */
    private var url: String? = null

    /**
     * Delegates straight to the player; the flag is not stored here.
     */
    var isLoop: Boolean
        get() = aliPlayer.isLoop
        set(value) { aliPlayer.isLoop = value }

    init {
        aliPlayer.setOnPreparedListener { mOnPrepareListener?.invoke() }
        aliPlayer.setOnRenderingStartListener { mOnRenderStartListener?.invoke() }
        aliPlayer.setOnCompletionListener { playerListener?.onCompletion() }
        // The first argument of onInfo and onPlayStateChanged is always -1 here.
        aliPlayer.setOnInfoListener { playerListener?.onInfo(-1, it) }
        aliPlayer.setOnStateChangedListener { playerListener?.onPlayStateChanged(-1, it) }
    }

    fun getAliPlayer(): AliPlayer = aliPlayer

    fun getTextureView(): TextureView? = textureView

    /** A new TextureView for the item showing this player; the old one is let go. */
    fun initTextureView(): TextureView {
        (textureView?.parent as? android.view.ViewGroup)?.removeView(textureView)
        // Each call makes a fresh view; the previous one is only taken out of its parent, and its
        // surface is cleaned up in its own destroyed callback.
        val view = TextureView(context)
        val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDoubleTap(e: MotionEvent): Boolean {
                mOnDoubleClickListener?.invoke(e)
                return true
            }
        })
        view.setOnTouchListener { _, event -> detector.onTouchEvent(event) }
        view.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(st: SurfaceTexture, width: Int, height: Int) {
                // The Surface wrapping the texture is kept so it can be released when the texture
                // goes away.
                surface = Surface(st)
                aliPlayer.setSurface(surface)
            }

            override fun onSurfaceTextureSizeChanged(st: SurfaceTexture, width: Int, height: Int) {
                // Redraws so the current frame is shown again at the new size.
                aliPlayer.redraw()
            }

            override fun onSurfaceTextureDestroyed(st: SurfaceTexture): Boolean {
                aliPlayer.setSurface(null)
                surface?.release()
                surface = null
                // Returning true tells TextureView that the SurfaceTexture may be released now,
                // since nothing renders into it after this.
                return true
            }

            override fun onSurfaceTextureUpdated(st: SurfaceTexture) {}
        }
        textureView = view
        return view
    }

    /** Sets the video and prepares it; a null or empty url leaves the player idle. */
    fun bindUrl(url: String?) {
        // Stored even when empty, so a later startPlay binds that same empty value again instead
        // of the previous url.
        this.url = url
        if (url.isNullOrEmpty()) {
            // Stops whatever was playing; no new data source is set.
            aliPlayer.stop()
            return
        }
        aliPlayer.setDataSource(UrlSource().apply { uri = url })
        // Preparation finishes in the player's prepared callback, which runs mOnPrepareListener.
        aliPlayer.prepare()
    }

    fun startPlay() {
        // Example: after a stop, the state is stopped, so the remembered url is set and prepared
        // again before start; in other states start goes on with the current source.
        if (aliPlayer.state == IPlayer.idle || aliPlayer.state == IPlayer.stopped) {
            bindUrl(url)
        }
        aliPlayer.start()
    }

    fun pausePlay() = aliPlayer.pause()

    /**
     * Calls start without the state check in startPlay, so it never binds the url again.
     */
    fun resumePlay() = aliPlayer.start()

    /**
     * Stops and then releases the player; the pool calls this for every player when its tag is
     * released.
     */
    fun release() {
        aliPlayer.stop()
        aliPlayer.release()
    }

    fun setOnPlayerListener(listener: PlayerListener?) {
        playerListener = listener
    }

    fun setMOnPrepareListener(listener: () -> Unit) {
        mOnPrepareListener = listener
    }

    fun setMOnRenderStartListener(listener: () -> Unit) {
        mOnRenderStartListener = listener
    }

    fun setMOnDoubleClickListener(listener: (MotionEvent?) -> Unit) {
        mOnDoubleClickListener = listener
    }
}

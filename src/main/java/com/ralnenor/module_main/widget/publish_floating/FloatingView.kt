/*
 * Draggable frame that follows the finger within its parent, then slides to the nearer left or
 * right side when released, and reports short, nearly still taps as clicks. A touch-down records
 * the view and finger positions and refreshes the parent-based bounds. Moves then shift the view
 * by the finger's travel, with clamping, and release starts MoveAnimator, which steps the view
 * toward its target on the main looper. The bounds mScreenWidth and mScreenHeight start as the
 * screen size and become the parent size on each touch-down or configuration change. A Y saved
 * when turning landscape is restored by the next portrait snap, unless a release clears it first.
 */
package com.ralnenor.module_main.widget.publish_floating

import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout

import com.ralnenor.lib_base.ext.screenHeight
import com.ralnenor.lib_base.ext.screenWidth
import com.ralnenor.lib_base.ext.statusBarHeight

import kotlin.math.abs

/**
 * Upper limit in milliseconds between touch-down and release for a tap to count as a click.
 */
private const val TOUCH_TIME_THRESHOLD = 150

open class FloatingView : FrameLayout {

    /**
     * Gap kept between the view and the side it snaps to; it stays zero unless a subclass sets it.
     */
    protected var edgeXY: Float = 0.toFloat() // 靠边的距离
    /**
     * Side chosen by the last isNearestLeft call; a configuration change reuses it instead of
     * recomputing from the old position.
     */
    private var isNearestLeft = true // 是否靠在左边
    private var mLastTouchDownTime: Long = 0
    private var mOriginalX: Float = 0f
    private var mOriginalY: Float = 0f
    private var mOriginalRawX: Float = 0f
    private var mOriginalRawY: Float = 0f
    private var downX: Float = 0f
    private var downY: Float = 0f
    private val scaledTouchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Y saved when the device turns landscape; zero means nothing is saved.
     */
    private var mPortraitY: Float = 0f
    protected var mMoveAnimator: MoveAnimator? = MoveAnimator()
    private var mStatusBarHeight: Int = statusBarHeight(context)

    /**
     * Right-hand limit for the view's x: the screen width at first, then the parent width minus
     * this view's width after updateSize.
     */
    protected var mScreenWidth: Int = 0
    private var mScreenHeight: Int = 0

    var floatingViewListener: MagnetViewListener? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int)
            : super(context, attributeSet, defStyleAttr) {
        isClickable = true
        mScreenWidth = screenWidth()
        mScreenHeight = screenHeight()
    }

    /**
     * Always returns true, so the view keeps receiving the move and up events of a gesture it
     * began.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) {
            return false
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                changeOriginalTouchParams(event)
                // Refreshing the bounds here lets clamping use the parent's current size, and
                // stopping the animator keeps a snap still in flight from fighting the drag.
                updateSize()
                mMoveAnimator?.stop()
            }
            MotionEvent.ACTION_MOVE -> updateViewPosition(event)
            MotionEvent.ACTION_UP -> {
                clearPortraitY()
                // Snapping runs on every release, taps included; clearing mPortraitY first means a
                // manual drag overrides any Y saved for the portrait return.
                moveToEdge()
                if (isOnClickEvent(event)) {
                    dealClickEvent(event.x, event.y)
                }
            }
        }
        return true
    }

    /**
     * 点击事件默认回调给监听，子类按需重写
     */
    protected open fun dealClickEvent(x: Float, y: Float) {
        floatingViewListener?.onClick(this)
    }

    /**
     * 匹配点击事件
     *
     * @param event
     * @return
     */
    protected fun isOnClickEvent(event: MotionEvent): Boolean {
        // It is a click only if released within TOUCH_TIME_THRESHOLD and within touch slop of the
        // down point on both axes; e.g. with a slop of 8, a release 5 px right and 3 px down
        // counts after 100 ms but not after 200 ms.
        val time = System.currentTimeMillis() - mLastTouchDownTime
        if (time < TOUCH_TIME_THRESHOLD
                && abs(event.rawX - downX) <= scaledTouchSlop
                && abs(event.rawY - downY) <= scaledTouchSlop) {
            return true
        }
        return false
    }

    private fun updateViewPosition(event: MotionEvent) {
        // 限制不可超出屏幕宽度
        var desX: Float = mOriginalX + event.rawX - mOriginalRawX
        if (desX < 0) {
            desX = 0f
        }
        if (desX > mScreenWidth) {
            desX = mScreenWidth.toFloat()
        }
        x = desX
        // 限制不可超出屏幕高度
        var desY: Float = mOriginalY + event.rawY - mOriginalRawY
        if (desY < 0) {
            // 超出顶部时贴顶
            desY = (mScreenHeight - mScreenHeight).toFloat()
        }
        // The bottom limit keeps the view's full height inside the bounds.
        if (desY > mScreenHeight - height) {
            desY = (mScreenHeight - height).toFloat()
        }
        y = desY
    }

    /**
     * 更新移动前
     *
     * @param event
     */
    private fun changeOriginalTouchParams(event: MotionEvent) {
        mOriginalX = x
        mOriginalY = y
        mOriginalRawX = event.rawX
        mOriginalRawY = event.rawY
        mLastTouchDownTime = System.currentTimeMillis()
    }

    /**
     * 更新尺寸
     */
    protected fun updateSize() {
        (parent as ViewGroup?)?.let {
            // Subtracting the view's width makes mScreenWidth the largest x at which the view
            // still fits; e.g. a parent of 1080 and a view of 200 give 880.
            mScreenWidth = it.width - width
            mScreenHeight = it.height
        }
    }

    /**
     * Each frame moves the view by the remaining distance times elapsed/400 ms, capped at 1, so
     * the motion eases. The first frame at or after 400 ms lands exactly on the target and stops
     * reposting.
     */
    protected inner class MoveAnimator : Runnable {
        private val handler: Handler = Handler(Looper.getMainLooper())
        private var destinationX: Float = 0.toFloat()
        private var destinationY: Float = 0.toFloat()
        private var startingTime: Long = 0

        fun start(x: Float, y: Float) {
            destinationX = x
            destinationY = y
            startingTime = System.currentTimeMillis()
            handler.post(this)
        }

        override fun run() {
            // Animation stops once the view is no longer attached under a parent.
            if (rootView == null || rootView.parent == null) {
                return
            }
            // E.g. 200 ms in, progress is 0.5, so the view covers half of what remains to the
            // target.
            val progress = 1f.coerceAtMost((System.currentTimeMillis() - startingTime) / 400f)
            val deltaX = (destinationX - this@FloatingView.x) * progress
            val deltaY = (destinationY - this@FloatingView.y) * progress
            this@FloatingView.move(deltaX, deltaY)
            if (progress < 1) {
                handler.post(this)
            }
        }

        /**
         * Removes pending frames; the view stays where the last frame put it.
         */
        fun stop() {
            handler.removeCallbacks(this)
        }

    }

    /**
     * 移动到边缘
     *
     * @param isLeft       是否靠左边
     * @param isLandscape 是否横屏
     */
    fun moveToEdge(isLeft: Boolean = isNearestLeft(), isLandscape: Boolean = false) {
        //获取终点的x坐标
        val originalX = if (isLeft) edgeXY else (mScreenWidth - edgeXY)
        // Target x is edgeXY on the left or mScreenWidth - edgeXY on the right, e.g. 880 - 20 =
        // 860. Target y keeps the current y, unless this is a portrait snap with a saved Y, which
        // is used once and then cleared.
        var moveY = y
        //在竖屏的时候记录Y的坐标，在屏幕发生切换的时候使用
        if (!isLandscape && mPortraitY != 0f) {
            val portraitY = mPortraitY
            clearPortraitY()
            moveY = portraitY
        }
        // Clamping y to 0..mScreenHeight - height keeps the snapped view fully visible vertically.
        val endY = moveY.coerceAtLeast(0f).coerceAtMost((mScreenHeight - height).toFloat())
        mMoveAnimator?.start(originalX, endY)
    }

    private fun clearPortraitY() {
        mPortraitY = 0f
    }

    /**
     * 是否靠近左边
     *
     * @return
     */
    protected fun isNearestLeft(): Boolean {
        // Compares the view's left x, not its centre, with half of mScreenWidth; the result is
        // also stored for configuration changes.
        val middle = mScreenWidth / 2
        isNearestLeft = x < middle
        return isNearestLeft
    }

    fun onRemove() {
        floatingViewListener?.onRemove(this)
    }

    /**
     * Relative move, used only by MoveAnimator frames.
     */
    private fun move(deltaX: Float, deltaY: Float) {
        x = x + deltaX
        y = y + deltaY
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A view with no parent skips repositioning.
        val parent = parent ?: return
        val isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        markPortraitY(isLandscape)
        (parent as ViewGroup).post {
            updateSize()
            moveToEdge(isNearestLeft, isLandscape)
        }
    }

    /**
     * 横屏的时候，将y记录下来
     *
     * @param isLandscape
     */
    private fun markPortraitY(isLandscape: Boolean) {
        // Only entering landscape saves y; entering portrait leaves the saved value for moveToEdge
        // to restore.
        if (isLandscape) {
            mPortraitY = y
        }
    }

}

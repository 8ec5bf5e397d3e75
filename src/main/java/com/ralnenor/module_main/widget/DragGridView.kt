/*
 * Lets the user long-press a grid item and drag a floating snapshot of it to reorder items held by
 * a DragAdapter. Each ACTION_DOWN records coordinates and installs a long-click listener that
 * snapshots the pressed child, shows the bitmap in a WindowManager overlay and hides the source.
 * While the overlay exists, onTouchEvent moves it on each MOVE and calls OnMove, which slides the
 * cells between the start and hovered positions. The end of the hovered cell's animation calls
 * exchange and makes that cell the new start. UP or CANCEL removes the overlay and re-shows the
 * dropped item.
 */
package com.ralnenor.module_main.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.DragAdapter

class DragGridView(
    context: Context,
    attrs: AttributeSet? = null
) : GridView(context, attrs) {

    private var holdPosition = 0
    private var dragPosition = 0
    private var dropPosition = 0
    private var startPosition = 0
    private val nColumns = 4
    /**
     * Set on long press from count: 10 items give Remainder 2 and nRows 3.
     */
    private var nRows = 0
    private var Remainder = 0
    private var itemWidth = 0
    private var itemHeight = 0
    private var itemTotalCount = 0
    private var isMoving = false
    private var dragImageView: View? = null
    /**
     * The spacings turn a one-cell shift into a multiple of the item's own size for
     * TranslateAnimation.
     */
    private var mHorizontalSpacing = 15.dp
    private val mVerticalSpacing = 15
    private var windowParams: WindowManager.LayoutParams? = null
    private var windowManager: WindowManager? = null
    private val dragScale = 1.2
    private var windowX = 0
    private var windowY = 0
    private var downX = 0
    private var downY = 0
    private var dragItemView: ViewGroup? = null
    /**
     * Grab offset of the touch inside the dragged item, kept so the overlay stays under the finger
     * at the same spot.
     */
    private var win_view_x = 0
    private var win_view_y = 0
    var firstFixedPos = 2
    /**
     * Null allows a long press on any position; a set block must return non-null, because its
     * result is unwrapped with !!.
     */
    private var canDrag: ((Int) -> Boolean?)? = null
    fun setCanDrag(block: ((Int) -> Boolean?)?) {
        canDrag = block
    }
    private var dragOffsetX = 0
    private var dragOffsetY = 0

    /**
     * toString of the hovered cell's animation, so that only this animation's end triggers the
     * exchange.
     */
    private var LastAnimationID: String? = null

    /**
     * Invoked once a long press is accepted for dragging, before the snapshot is taken.
     */
    var mOnGridLongClickListener: (() -> Unit)? = null

    /**
     * Each press re-installs the long-click listener bound to this event, so a later long click
     * reads the press coordinates; the interception decision itself is left to GridView.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            downX = ev.x.toInt()
            downY = ev.y.toInt()

            windowX = ev.x.toInt()
            windowY = ev.y.toInt()

            setOnItemClickListener(ev)
        }
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * False makes every long press consume the click without starting a drag, whatever canDrag
     * says.
     */
    private var canAllDrag = true
    fun setCanAllDrag(can: Boolean) {
        canAllDrag = can
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Drag handling runs only while an overlay exists; otherwise the grid behaves as a plain
        // GridView.
        if (dragImageView != null && dragPosition != INVALID_POSITION) {
            super.onTouchEvent(ev)
            val x = ev.x.toInt()
            val y = ev.y.toInt()
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = ev.x.toInt()
                    windowX = ev.x.toInt()

                    downY = ev.y.toInt()
                    windowY = ev.y.toInt()
                }

                MotionEvent.ACTION_MOVE -> {
                    onDrag(x, y, ev.rawX.toInt(), ev.rawY.toInt())
                    // Skipped while shift animations run, so a new shift never starts before the
                    // pending exchange finishes.
                    if (!isMoving) {
                        OnMove(x, y)
                    }
                    if (pointToPosition(x, y) != INVALID_POSITION) {
                        return super.onTouchEvent(ev)
                    }
                }

                MotionEvent.ACTION_UP -> {
                    stopDrag()
                    onDrop(x, y)
                    // Lets parents intercept again, undoing the request made when the drag
                    // started.
                    requestDisallowInterceptTouchEvent(false)
                }

                MotionEvent.ACTION_CANCEL -> {
                    stopDrag()
                    onDrop(x, y)
                    requestDisallowInterceptTouchEvent(false)
                }

                else -> {
                }
            }
        }
        return super.onTouchEvent(ev)
    }

    /**
     * Places the overlay at the raw touch point minus the grab offset: raw x 500 with a grab
     * offset of 40 puts it at x 460.
     */
    private fun onDrag(x: Int, y: Int, rawx: Int, rawy: Int) {
        if (dragImageView != null) {
            windowParams?.alpha = 0.6f
            windowParams?.x = rawx - win_view_x
            windowParams?.y = rawy - win_view_y
            windowManager?.updateViewLayout(dragImageView, windowParams)
        }
    }

    private fun onDrop(x: Int, y: Int) {
        // May be INVALID_POSITION when the touch is released outside any cell; the data exchanges
        // happen in OnMove, not here.
        dropPosition = pointToPosition(x, y)
        val adapter = adapter as DragAdapter
        adapter.setShowDropItem(true)
        adapter.notifyDataSetChanged()
    }

    private fun setOnItemClickListener(ev: MotionEvent) {
        // Returns false for position 0 or below, so that item never drags; every other path
        // returns true and consumes the long click, even when dragging is refused.
        onItemLongClickListener =
            OnItemLongClickListener { parent, view, position, id ->
                var flag = true
                if (canAllDrag){
                    if (canDrag == null || canDrag!!.invoke(position)!!) {

                        mOnGridLongClickListener?.invoke()

                        Log.i("test", "onLongClickListener")
                        val x = ev.x.toInt()
                        val y = ev.y.toInt()
                        startPosition = position
                        dragPosition = startPosition
                        if (startPosition <= 0) {
                            return@OnItemLongClickListener false
                        }

                        // getChildAt takes an index among visible children, hence the
                        // firstVisiblePosition offset.
                        val mDragItemView = getChildAt(dragPosition - firstVisiblePosition) as ViewGroup
                        val item = mDragItemView.findViewById<TextView>(R.id.text_item)
                        item.isSelected = true
                        item.isEnabled = false
                        itemHeight = mDragItemView.height
                        itemWidth = mDragItemView.width
                        itemTotalCount = count
                        val yuShu = itemTotalCount % nColumns
                        val shang = itemTotalCount / nColumns
                        Remainder = yuShu
                        if (Remainder != 0) {
                            nRows = shang + 1
                        } else {
                            nRows = shang
                        }
                        if (dragPosition == INVALID_POSITION) {
                            return@OnItemLongClickListener false
                        }
                        // The grid-local press point minus the item's top-left gives the grab
                        // offset used by startDrag and onDrag.
                        win_view_x = windowX - mDragItemView.left
                        win_view_y = windowY - mDragItemView.top
                        dragOffsetX = (ev.rawX - x).toInt()
                        dragOffsetY = (ev.rawY - y).toInt()
                        dragItemView = mDragItemView
                        // Rebuilding the drawing cache makes the snapshot show the item's current
                        // state.
                        mDragItemView.destroyDrawingCache()
                        mDragItemView.isDrawingCacheEnabled = true
                        val bm = Bitmap.createBitmap(mDragItemView.drawingCache)
                        startDrag(bm, ev.rawX.toInt(), ev.rawY.toInt())
                        hideDropItem()
                        // INVISIBLE rather than GONE keeps the slot, so the other cells do not
                        // reflow.
                        mDragItemView.visibility = View.INVISIBLE
                        isMoving = false
                        requestDisallowInterceptTouchEvent(true)
                        flag = true
                    } else {
                        flag = true
                    }
                }else{
                    flag=true
                }
                flag
            }
    }

    /**
     * Any existing overlay is removed first, so at most one is attached to the window.
     */
    private fun startDrag(
        dragBitmap: Bitmap,
        x: Int,
        y: Int
    ) {
        stopDrag()
        val mWindowParams = WindowManager.LayoutParams().apply {
            gravity = (Gravity.TOP or Gravity.LEFT)
            this.x = x - win_view_x
            this.y = y - win_view_y
            width = (dragScale * dragBitmap.width).toInt()
            height = (dragScale * dragBitmap.height).toInt()

            // Not focusable or touchable, so touches keep reaching the grid beneath the overlay.
            flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                    or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            format = PixelFormat.TRANSLUCENT
            windowAnimations = 0
        }
        val imageView = ImageView(context).apply {
            setImageBitmap(dragBitmap)
        }
        windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager?.addView(imageView, mWindowParams)
        dragImageView = imageView
        windowParams = mWindowParams
    }

    private fun stopDrag() {
        if (dragImageView != null) {
            windowManager?.removeView(dragImageView)
            dragImageView = null
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 展开全部高度，使其可嵌套在滚动容器中
        val expandSpec = MeasureSpec.makeMeasureSpec(
            Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST
        )
        // shr 2 keeps the size within the bits a MeasureSpec reserves for it, and AT_MOST lets the
        // grid measure every row.
        super.onMeasure(widthMeasureSpec, expandSpec)
    }

    private fun hideDropItem() {
        val adapter = adapter as DragAdapter
        adapter.setShowDropItem(false)
    }

    /**
     * Values are in multiples of the view's own size; fillAfter keeps a shifted cell in place
     * until the adapter redraws.
     */
    private fun getMoveAnimation(toXValue: Float, toYValue: Float): Animation {
        val mTranslateAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            toXValue,
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            toYValue
        ).apply {
            fillAfter = true
            duration = 300
        }
        return mTranslateAnimation
    }

    private fun OnMove(x: Int, y: Int) {
        val position = pointToPosition(x, y)

        if (position == INVALID_POSITION || position == dragPosition) {
            return
        }
        // Shifts happen only when canDrag is set and returns true for the hovered cell.
        if (canDrag == null || !canDrag!!.invoke(position)!!) {
            return
        }
        dropPosition = position
        // Reset to the start, so moveCount is always position minus startPosition: starting at 2
        // and hovering over 5 gives 3, which shifts cells 3, 4 and 5.
        if (dragPosition != this.startPosition) {
            dragPosition = this.startPosition
        }
        var moveCount =
            when {
                dragPosition == startPosition -> {
                    position - dragPosition
                }
                dragPosition != this.startPosition && dragPosition == position -> 0
                else -> position - dragPosition
            }
        if (moveCount == 0) {
            return
        }
        val moveAnim = Math.abs(moveCount)
        if (position != dragPosition) {
            (getChildAt(dragPosition) as ViewGroup).visibility = View.INVISIBLE
            // One cell plus its gap, measured in item widths: a 45 px gap and a 180 px width give
            // 1.25.
            val x_vlaue = mHorizontalSpacing.toFloat() / itemWidth + 1f
            val y_vlaue = mVerticalSpacing.toFloat() / itemHeight + 1f
            Log.d("x_vlaue", "x_vlaue = $x_vlaue")
            for (i in 0 until moveAnim) {
                val moveX: Float
                val moveY: Float
                // Moving forward, each cell slides one column left, except a row's first cell,
                // which jumps three columns right and one row up; with drag 2 and hover 5, cell 3
                // slides left and cell 4 jumps to the end of row 0.
                if (moveCount > 0) {
                    holdPosition = dragPosition + i + 1
                    if (dragPosition / nColumns == holdPosition / nColumns || holdPosition % 4 != 0) {
                        moveX = -x_vlaue
                        moveY = 0f
                    } else {
                        moveX = 3 * x_vlaue
                        moveY = -y_vlaue
                    }
                } else {
                    // Moving backward, a row's last cell on a different row from the start jumps
                    // three columns left and one row down; every other cell slides one column
                    // right.
                    holdPosition = dragPosition - i - 1

                    if (dragPosition / nColumns != holdPosition / nColumns) {
                        if ((holdPosition + 1) % 4 == 0) {
                            moveX = -3 * x_vlaue
                            moveY = y_vlaue
                        } else {
                            moveX = x_vlaue
                            moveY = 0f
                        }
                    } else {
                        moveX = x_vlaue
                        moveY = 0f
                    }
                }
                val moveAnimation = getMoveAnimation(moveX, moveY)
                val moveViewGroup = getChildAt(holdPosition) as ViewGroup
                moveViewGroup.startAnimation(moveAnimation)
                // Only the hovered cell's animation is remembered, so the exchange runs once per
                // shift.
                if (holdPosition == dropPosition) {
                    LastAnimationID = moveAnimation.toString()
                }
                moveAnimation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                        isMoving = true
                    }

                    override fun onAnimationRepeat(animation: Animation) {}
                    // Swaps the data once, then the hovered cell becomes the new start and
                    // isMoving clears so the next OnMove can run.
                    override fun onAnimationEnd(animation: Animation) {
                        if (animation.toString().equals(LastAnimationID, ignoreCase = true)) {
                            val adapter = this@DragGridView.adapter as DragAdapter
                            adapter.exchange(startPosition, dropPosition)
                            startPosition = dropPosition
                            dragPosition = dropPosition
                            isMoving = false
                        }
                    }
                })
            }
        }
    }
}

/*
 * Holds the click-type codes used by home card callbacks, a snap helper for horizontal card lists,
 * and a binder for the follow-user header. The snap helper is attached lazily. attachToSnapHelper
 * replaces a list's scroll listeners with one that attaches the single shared LinearSnapHelper
 * when a drag begins. findTargetSnapPosition records the fling target so that findSnapView can
 * skip snapping when the target is the first or last item.
 */
package com.ralnenor.module_main.adapter.provider

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.load
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.setIdentifyIcon

/**
 * These are integer click codes from 1 to 22, each one unique, passed as the type of click events.
 */
const val CLICK_TYPE_TOPIC_DETAIL = 1
const val CLICK_TYPE_TOPIC_LIST = 2
const val CLICK_TYPE_MANU_DETAIL = 3
const val CLICK_TYPE_PERSON = 4
const val CLICK_TYPE_MESSAGE_DETAIL = 5
const val CLICK_TYPE_MESSAGE_BOARD = 6
const val CLICK_TYPE_HOT_LIST = 7
const val CLICK_TYPE_TOP_NUMBER = 8
const val CLICK_TYPE_VIDEO = 9
const val CLICK_TYPE_LIVING = 10
const val CLICK_TYPE_COVID_LIST = 11
const val CLICK_ZSERVICE_MORE = 12
const val CLICK_ZSERVICE_ITEM = 13
const val CLICK_ONE_STEP_SERVICE_MORE = 14
const val CLICK_CIRCLE_MORE = 15
const val CLICK_CIRCLE_ITEM = 16
const val CLICK_KING_KONG = 17
const val CLICK_TYPE_MORE_VIDEO = 18
const val CLICK_TYPE_MORE_LIVING = 19
const val CLICK_QUICK_NEWS = 20
const val CLICK_ACTIVITY_SQUARE = 21
const val CLICK_CONVERSATION_TOPIC_DETAIL = 22
/**
 * One file-level instance serves every list. Attaching it to another RecyclerView moves it there,
 * so only the list dragged most recently snaps.
 */
private val linearSnapHelper = object : LinearSnapHelper() {
    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
        targetPosition = super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
        return targetPosition
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        // 第一个和最后一个不需要滑动到中间了
        val snap = (targetPosition == 0 || targetPosition == layoutManager.itemCount - 1).let {
            if (it) {
                null
            } else {
                super.findSnapView(layoutManager)
            }
        }

        return snap
    }

    private var targetPosition = -1
}

internal fun RecyclerView?.attachToSnapHelper() {
    this ?: return
    // Clearing first stops listeners from piling up when a recycled view is bound again, but it
    // also drops any other scroll listeners on the list.
    this.clearOnScrollListeners()
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                linearSnapHelper.attachToRecyclerView(recyclerView)
            }
        }
    })
}

/**
 * Fills the sender's nickname, the avatar with default_avatar passed as both image fallbacks, and
 * the certification icon chosen from authenticationType.
 */
internal fun initFollowUserInfo(helper: BaseViewHolder, item: HomeNewsBean) {
    helper.setText(R.id.tvSendNewsName,item.u_nickname)
    helper.getView<ImageView>(R.id.ivAvatar).load(item.u_avatar,R.drawable.default_avatar,R.drawable.default_avatar)
    setIdentifyIcon(helper.getView(R.id.ivCert),item.authenticationType)
}

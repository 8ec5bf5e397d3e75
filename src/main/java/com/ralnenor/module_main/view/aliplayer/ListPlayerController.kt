/*
 * Coordinates video playback for a scrolling list. List data goes to a shared preload instance,
 * and the page callbacks start, pause or stop each holder's player. The current position is shared
 * with the preloader by changeSource. Once that item has buffered enough, one preload step runs,
 * and it runs again only after the next source change.
 */
package com.ralnenor.module_main.view.aliplayer

import android.content.Context
import com.ralnenor.module_main.model.HomeNewsBean

class ListPlayerController(context: Context) {
    private var mCurrentPosition = 0

    private val mAliPlayerPreload: AliPlayerPreload? = AliPlayerPreload.getInstance()
    private var mIsPreloading = false
    private var isOnCreate = true
    /**
     * A custom JVM name is needed because the isAutoPlay property already generates a setter with
     * this signature.
     */
    @JvmName("setAutoPlayOf") fun setAutoPlay(value: Boolean) { isAutoPlay = value }
    var isAutoPlay = true

    fun setData(data: List<HomeNewsBean>) {
        mAliPlayerPreload?.setUrls(data)
    }

    fun addData(data: List<HomeNewsBean>) {
        mAliPlayerPreload?.addUrls(data)
    }

    fun setData(position: Int, data: HomeNewsBean) {
        mAliPlayerPreload?.setUrls(position, data)
    }

    fun changeSource(position: Int) {
        mCurrentPosition = position
        if (mAliPlayerPreload != null) {
            mAliPlayerPreload.mCurrentPosition = position
        }
        // Resetting lets the new position's buffer updates trigger preloading again.
        mIsPreloading = false
    }

    fun onPrepared(position: Int, viewHolder: RecyclerViewAdapter.RecyclerViewHolder) {
        // Only the first prepare of item 0 can auto-start. The flag is cleared even when auto-play
        // is off, so later prepares never start it.
        if (position == 0 && isOnCreate) {
            if (isAutoPlay) {
                viewHolder.mAliyunRenderView.startPlay()
            }
            isOnCreate = false
        }
    }

    fun updateBufferPosition(position: Int, buffer: Long) {
        // A buffer of 5000 at the current position triggers the step, and 4999 does not.
        if (!mIsPreloading && position == mCurrentPosition && buffer >= BUFFER_POSITION) {
            mAliPlayerPreload?.moveToSerial(position)
            mIsPreloading = true
        }
    }

    fun onPageSelected(
        position: Int,
        viewHolder: RecyclerViewAdapter.RecyclerViewHolder
    ) {
        // Cancels preloading for this position before its playback starts.
        mAliPlayerPreload?.cancel(position)
        viewHolder.mAliyunRenderView.startPlay()
        viewHolder.onPageSelect()
    }

    fun onPageHideHalf(position: Int, viewHolder: RecyclerViewAdapter.RecyclerViewHolder) {
        viewHolder.aliPlayer.pause()
    }

    fun onPageRelease(
        position: Int,
        viewHolder: RecyclerViewAdapter.RecyclerViewHolder
    ) {
        viewHolder.aliPlayer.stop()
    }

    fun destroy(tag: String) {
        isOnCreate = false
        // Releases pooled players under this tag. Clearing isOnCreate stops any further
        // auto-start.
        AliPlayerPool.release(tag)
    }

    fun getData(): List<HomeNewsBean>? {
        // Always returns null.
        return null
    }

    companion object {
        private const val BUFFER_POSITION = 5000
        fun init(context: Context) {
        }
    }
}

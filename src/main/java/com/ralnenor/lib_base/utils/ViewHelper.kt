/*
 * Small view helpers: vararg visibility setters, a ViewPager hook that reacts only to page
 * selection, and single-view extensions that set visibility directly.
 */
package com.ralnenor.lib_base.utils

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.invisible
import com.ralnenor.lib_base.ext.visible

/**
 * 设置view的可见状态，
 */
fun visible(vararg views: View?) {
    // Null entries are skipped, and an empty call does nothing.
    views.forEach {
        it?.visible()
    }
}

/**
 * 设置view的可见状态，
 */
fun gone(vararg views: View?) {
    views.forEach {
        it?.gone()
    }
}

/**
 * 设置view的可见状态，
 */
fun invisible(vararg views: View) {
    // Takes only non-null views, so no null check is done.
    views.forEach {
        it.invisible()
    }
}


/**
 * ViewPage添加滑动选中接口 @param onPageSelected
 */
fun ViewPager.addOnPageSelected(onPageSelected: (Int) -> Unit = {}): ViewPager.OnPageChangeListener {
    // Only onPageSelected forwards to the callback; the scroll callbacks are ignored.
    val listener = object : ViewPager.OnPageChangeListener {
        override fun onPageSelected(position: Int) {
            onPageSelected.invoke(position)
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageScrollStateChanged(state: Int) {}
    }
    this.addOnPageChangeListener(listener)
    // The listener is returned so the caller can later pass it to removeOnPageChangeListener.
    return listener
}

// The single-view forms, for callers that import these names and call them on a view.
@JvmName("visibleOne")
fun View.visible() = setVisibility(View.VISIBLE)

@JvmName("goneOne")
fun View.gone() = setVisibility(View.GONE)

@JvmName("invisibleOne")
fun View.invisible() = setVisibility(View.INVISIBLE)

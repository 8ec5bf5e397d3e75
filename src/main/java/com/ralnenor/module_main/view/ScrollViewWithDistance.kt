package com.ralnenor.module_main.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

class ScrollViewWithDistance(context: Context, attrs: AttributeSet?) : ScrollView(context, attrs) {
    var scrollDistanceListener: ((Int) -> Unit)? = null
        @JvmName("assignScrollDistanceListener") set

    /** The same as assigning scrollDistanceListener (the Mine page calls it in this form). */
    fun setScrollDistanceListener(listener: (Int) -> Unit) {
        scrollDistanceListener = listener
    }

    /**
     * Called on each scroll animation step, so the listener can fire repeatedly with the same
     * scrollY.
     */
    override fun computeScroll() {
        super.computeScroll()
        scrollDistanceListener?.invoke(scrollY)
    }

}

/*
 * No-op drag-draw callback that receives the view, action state and offsets and leaves the drawing
 * unchanged.
 */
package com.ralnenor.module_community.activity

import android.view.View

object ItemTouchDrawListener: (View, Int, Float, Float, Boolean)->Unit{
    override fun invoke(
        view: View,
        actionState: Int,
        dX: Float,
        dY: Float,
        isCurrentlyActive: Boolean
    ) {
        // 拖动时不做额外处理
    }
}

/*
 * The Builder only stores settings. create makes a focusable PopupWindow (the true passed to the
 * super constructor) from the view and size. It then applies the outside-touch flag, a transparent
 * background and, if one was set, the animation style.
 */
package com.ralnenor.module_main.widget.editor.popup

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.PopupWindow

/** A popup window over the editor, set up through [Builder]. */
class CommonPopupWindow private constructor(view: View, width: Int, height: Int) :
    PopupWindow(view, width, height, true) {

    class Builder(private val context: Context) {
        private var view: View? = null
        private var width = 0
        private var height = 0
        private var outsideTouchable = false
        /**
         * -1 means no style was set, and the window keeps its default animation.
         */
        private var animationStyle = -1

        fun setView(view: View) = apply { this.view = view }
        fun setWidthAndHeight(width: Int, height: Int) = apply { this.width = width; this.height = height }
        fun setOutsideTouchable(touchable: Boolean) = apply { outsideTouchable = touchable }
        fun setAnimationStyle(style: Int) = apply { animationStyle = style }

        fun create(): CommonPopupWindow =
            CommonPopupWindow(view ?: View(context), width, height).also {
                it.isOutsideTouchable = outsideTouchable
                it.setBackgroundDrawable(ColorDrawable(0))
                if (animationStyle != -1) it.animationStyle = animationStyle
            }
    }
}

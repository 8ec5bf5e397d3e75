// Stand-in for the drarebex uix library (not served here): which footer button of a dialog was clicked.
package me.drarebex.uix.common.anno

object BottomButtonPosition {
    const val LEFT = 0
    const val RIGHT = 1

    fun isLeft(position: Int) = position == LEFT

    fun isRight(position: Int) = position == RIGHT
}

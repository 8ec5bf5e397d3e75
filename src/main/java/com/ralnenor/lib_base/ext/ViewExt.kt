/*
 * View helpers: isViewCovered treats a view as covered when any part of it is clipped or
 * off-screen, when any ancestor is not VISIBLE, or when its on-screen rectangle meets the
 * rectangle of any later child of its parent or of any ancestor's parent; hideSoftKeyboard clears
 * focus and asks the input method manager to hide the keyboard for the view's window.
 */
package com.ralnenor.lib_base.ext

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

fun View.isViewCovered(): Boolean {
    val viewRect = Rect()
    val isVisible = getGlobalVisibleRect(viewRect)

    // The global visible rect is clipped by ancestors, so a measured height of 100 with only 60
    // visible pixels counts as covered.
    val heightVisible = (viewRect.bottom - viewRect.top) >= measuredHeight
    val widthVisible = (viewRect.right - viewRect.left) >= measuredWidth
    val totalViewVisible = isVisible && heightVisible && widthVisible
    if (!totalViewVisible) {
        return true
    }

    var currentView = this
    while (currentView.parent is ViewGroup) {
        val currentParent = currentView.parent as ViewGroup
        if (currentParent.visibility != View.VISIBLE) {
            return true
        }

        // Children after this one in child order are drawn later and may sit on top of it, so the
        // scan starts one past its index.
        val start = indexOfViewInParent(currentView, currentParent) + 1
        val end =  currentParent.childCount
        for (i in start until end) {
            val viewRect = Rect()
            this.getGlobalVisibleRect(viewRect)
            val otherView = currentParent.getChildAt(i)
            val otherViewRect = Rect()
            otherView.getGlobalVisibleRect(otherViewRect)
            // Any overlap counts, even a one-pixel edge or a transparent sibling.
            if (Rect.intersects(viewRect, otherViewRect)) {
                return true
            }
        }

        currentView = currentParent
    }
    return false
}

/**
 * Returns childCount when the view is absent, which makes the caller's loop run zero times.
 */
private fun indexOfViewInParent(view: View, parent: ViewGroup): Int {
    var index = 0
    while (index < parent.childCount) {
        if (parent.getChildAt(index) != view) {
            index++
        } else {
            break
        }
    }
    return index
}

fun View?.hideSoftKeyboard() {
    if (this == null) return
    clearFocus()

    //隐藏软键盘
    val inputMethodMgr = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodMgr.hideSoftInputFromWindow(windowToken, 0)
}

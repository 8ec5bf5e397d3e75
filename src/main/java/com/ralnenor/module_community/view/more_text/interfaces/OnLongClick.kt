/*
 * Single-method callback, with no arguments, for a long press.
 */
package com.ralnenor.module_community.view.more_text.interfaces

/** Told of a long press on a post's text. */
interface OnLongClick {
    fun onLongClick()
}

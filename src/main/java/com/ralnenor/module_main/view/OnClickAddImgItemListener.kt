/*
 * Single callback the host implements for a tap on an add icon.
 */
package com.ralnenor.module_main.view

interface OnClickAddImgItemListener {
    fun onClickAddIcon()
}

/*
 * Shows up to three cover images in three image views and hides the views that get no image. The
 * extension form delegates to the top-level function, and its JvmName keeps the two from clashing
 * on the JVM.
 */
@file:JvmName("DraftListAdapterKt")

package com.ralnenor.module_main.adapter

import android.widget.ImageView

import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.utils.gone
import com.ralnenor.lib_base.utils.visible
import com.ralnenor.module_main.R

/**
 * 描述：多图显示规则
 */
@JvmName("threeImageLoadOf")
fun List<String>?.threeImageLoad(vararg views: ImageView) = threeImageLoad(this, *views)

fun threeImageLoad(imgList: List<String>?, vararg views: ImageView) {
    // Every branch indexes views 0 to 2, so callers must pass at least three views; images beyond
    // the third are ignored.
    if (imgList.isNullOrEmpty()) {
        gone(views[0], views[1], views[2])
    } else if (imgList.size == 1) {
        views[0].load(imgList[0], R.drawable.loading, centerCrop = false)
        visible(views[0])
        gone(views[1], views[2])
    } else if (imgList.size == 2) {
        views[0].load(imgList[0], R.drawable.loading, centerCrop = false)
        views[1].load(imgList[1], R.drawable.loading, centerCrop = false)
        visible(views[0], views[1])
        gone(views[2])
    } else {
        views[0].load(imgList[0], R.drawable.loading, centerCrop = false)
        views[1].load(imgList[1], R.drawable.loading, centerCrop = false)
        views[2].load(imgList[2], R.drawable.loading, centerCrop = false)
        visible(views[0], views[1], views[2])
    }
}

/*
 * Shows a given bitmap as the video cover in the activity's cover image view.
 */
package com.ralnenor.module_main.activity

import android.graphics.Bitmap

/**
 * 设置视频封面
 */
fun setCoverBitmap(activity: ThreeCheckArticleDetailActivity, load: Bitmap) {
    activity.mBinding.ivCoverVideoCut.setImageBitmap(load)
}

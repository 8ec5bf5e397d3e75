/*
 * Callback that removes the picture at pos from the publish screen's adapter when invoked.
 */
package com.ralnenor.module_community.activity

import android.view.View

/**
 * description：删除图片回调
 */
class DeletePicAction(private val activity: CommunityPostPublicActivity, private val pos: Int) :
    () -> Unit {
    override fun invoke() {
        activity.adapter.deletePic(pos)
        // Hides the picture list once no pictures remain, skipping the write if it is already
        // gone.
        if (activity.adapter.data.size == 0 && activity.mBinding.rv.visibility != View.GONE) {
            activity.mBinding.rv.visibility = View.GONE
        }
    }
}

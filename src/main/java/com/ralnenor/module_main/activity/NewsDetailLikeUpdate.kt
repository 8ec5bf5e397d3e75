/*
 * Passes the current detail model to the bottom bar to redraw its data.
 */
package com.ralnenor.module_main.activity

internal class NewsDetailLikeUpdate(private val activity: NewsDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.mBinding.detailBottom.setExtraData(activity.detailModel)
    }
}

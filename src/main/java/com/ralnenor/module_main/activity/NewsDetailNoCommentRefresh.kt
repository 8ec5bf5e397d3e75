/*
 * Refreshes the no-comment view with the activity's current detail model.
 */
package com.ralnenor.module_main.activity

internal class NewsDetailNoCommentRefresh (private val activity: NewsDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.mBinding.viewNoComment.setData(activity.detailModel)
    }
}

/*
 * Performs the same no-comment view refresh with the current detail model.
 */
package com.ralnenor.module_main.activity

internal class NewsDetailNoCommentRefreshAlt(private val activity: NewsDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.mBinding.viewNoComment.setData(activity.detailModel)
    }
}

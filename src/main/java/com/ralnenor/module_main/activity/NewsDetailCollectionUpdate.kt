/*
 * Refreshes the bottom bar's collection check state from the detail model, treating a missing
 * model as 0.
 */
package com.ralnenor.module_main.activity

internal class NewsDetailCollectionUpdate(private val activity: NewsDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.mBinding.detailBottom.setCheckStatus(isCollection = activity.detailModel?.is_collection?:0)
    }
}

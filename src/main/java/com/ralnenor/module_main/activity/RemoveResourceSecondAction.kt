/*
 * Deletes the resource at the given index from the article, if its URL list exists, then refreshes
 * the adapter.
 */
package com.ralnenor.module_main.activity

class RemoveResourceSecondAction(private val activity: ThreeCheckArticleDetailActivity, private val index: Int) : () -> Unit {
    override fun invoke() {
        activity.articleBean.nmResourceUrls?.apply {
            removeAt(index)
        }
        activity.adapter.notifyDataSetChanged()
    }

}

/*
 * Deletes the resource at the given index from the article, then refreshes the list.
 */
package com.ralnenor.module_main.activity

class RemoveResourceAction(private val activity: ThreeCheckArticleDetailActivity, private val index: Int) : () -> Unit {
    override fun invoke() {
        // If the URL list is null, nothing is removed.
        activity.articleBean.nmResourceUrls?.apply {
            removeAt(index)
        }
        activity.adapter.notifyDataSetChanged()
    }
}

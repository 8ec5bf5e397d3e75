/*
 * Runs when the resources are uploaded. It writes the uploaded URLs into the article's resource
 * slots, then publishes the article with success and failure handlers.
 */
package com.ralnenor.module_main.activity

class SubmitResourceAction(private val resourceUploadNewIndexMap: HashMap<Int, Int>, private val activity: ThreeCheckArticleDetailActivity, private val savePublishPreview: Int) : (ArrayList<Pair<String, String?>>) -> Unit {
    override fun invoke(resourceUrl: ArrayList<Pair<String, String?>>) {
        // Keys are resource slots and values are indexes into the upload result. A null resource
        // list leaves the article unchanged.
        for (map in resourceUploadNewIndexMap) {
            activity.articleBean.nmResourceUrls?.set(map.key, resourceUrl[map.value].first)
        }
        activity.mViewModel.publishArticle(activity.articleBean, SubmitSuccessAction(activity, savePublishPreview), SubmitFailureAction(activity))
    }
}

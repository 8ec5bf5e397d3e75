/*
 * Runs when the cover upload returns its URLs. It writes those URLs into the article's cover
 * slots, then starts the resource upload. The resource success, error and progress handlers passed
 * here continue the chain toward publishing.
 */
package com.ralnenor.module_main.activity

import com.ralnenor.module_main.widget.publish_floating.PublishRequest

class SubmitCoverAction(private val coverUploadNewIndexMap: HashMap<Int, Int>, private val resourceUpload: ArrayList<String>, private val activity: ThreeCheckArticleDetailActivity, private val resourceUploadNewIndexMap: HashMap<Int, Int>, private val savePublishPreview: Int, private val per: Int, private val coverSize: Int, private val resourceSize: Int) : (ArrayList<Pair<String, String?>>) -> Unit {
    override fun invoke(coverUrl: ArrayList<Pair<String, String?>>) {
        // Each key is a slot in the cover list, and each value is an index into the upload result.
        // For example, key 2 with value 0 puts the first uploaded URL at slot 2.
        for (map in coverUploadNewIndexMap) {
            activity.articleBean.nmCoverUrls?.set(map.key, coverUrl[map.value].first)
        }
        PublishRequest.uploadFileList(resourceUpload, SubmitResourceAction(resourceUploadNewIndexMap, activity, savePublishPreview), SubmitResourceErrorAction(activity), SubmitResourceProgressAction(per, coverSize, resourceSize))
    }
}

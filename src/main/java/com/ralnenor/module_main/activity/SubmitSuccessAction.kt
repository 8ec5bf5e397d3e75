/*
 * Completes a successful publish by hiding the loading indicator. It then either opens the next
 * screen with the returned id, or shows a toast, posts a success event and closes the activity.
 */
package com.ralnenor.module_main.activity

import com.ralnenor.module_main.model.PublishSuccessEvent

import me.drarebex.utils.ktx.toast

import org.greenrobot.eventbus.EventBus

class SubmitSuccessAction(private val activity: ThreeCheckArticleDetailActivity, private val savePublishPreview: Int) : (String?) -> Unit {
    override fun invoke(id: String?) {
        activity.hideLoading()
        // 2: 预览
        if (savePublishPreview == 2) {
            // The id returned by publishing is stored on the article before it is passed to the
            // next screen.
            activity.articleBean.id = id
            ThreeCheckFirstActivity.goThreeCheckFirst(activity, activity.articleBean)
        } else {
            "操作成功".toast()
            // Subscribers get the success event before this activity finishes.
            EventBus.getDefault().post(PublishSuccessEvent())
            activity.finish()
        }
    }
}

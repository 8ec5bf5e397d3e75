package com.ralnenor.module_main.widget

import androidx.appcompat.app.AppCompatActivity
import com.ralnenor.module_main.dialog.CommentAddNewsDialog
import com.ralnenor.module_main.model.HotTopicModel
import java.lang.ref.WeakReference

class PublishDialogHelper(
    activity: AppCompatActivity,
    private val fromTopic: Boolean = false
) {
    /**
     * Held weakly so the helper does not keep a finished activity alive; calls then return null
     * instead.
     */
    private val activity = WeakReference(activity)
    /**
     * Never assigned here, so it is always passed on as null.
     */
    private var topicData: ArrayList<HotTopicModel>? = null

    fun showAddNewsDialog(
        fromDraftLib: Boolean = false
    ): CommentAddNewsDialog? {
        val activity = this.activity.get() ?: return null
        return showAddNewsDialog(activity, fromTopic, topicData, fromDraftLib)
    }
}

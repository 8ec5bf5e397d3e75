/*
 * Opens the dialog for adding news, anchored to the bottom of the screen. The helper class holds
 * the activity weakly and forwards its stored flags to the top-level function. That function
 * refuses to open while PublishFloatingManager reports an upload in progress: it shows a toast and
 * returns null. The one-argument overload skips this check and always opens with fromDraftLib true
 * and no topic data. Both set gravity, window manager, cancel-on-outside-touch and animation
 * before show().
 */
package com.ralnenor.module_main.widget

import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.ralnenor.lib_base.utils.toastShort
import com.ralnenor.lib_common.R
import com.ralnenor.module_main.dialog.CommentAddNewsDialog
import com.ralnenor.module_main.model.HotTopicModel
import com.ralnenor.module_main.widget.publish_floating.PublishFloatingManager
import java.lang.ref.WeakReference

class PublishDialogHelper(
    activity: AppCompatActivity,
    private val fromTopic: Boolean = false
) {
    /**
     * Held weakly so the helper does not keep a finished activity alive. Once it is collected,
     * showAddNewsDialog returns null.
     */
    private val activity = WeakReference(activity)
    private var topicData: ArrayList<HotTopicModel>? = null

    fun showAddNewsDialog(
        fromDraftLib: Boolean = false
    ): CommentAddNewsDialog? {
        val activity = this.activity.get() ?: return null
        return showAddNewsDialog(activity, fromTopic, topicData, fromDraftLib)
    }
}

fun showAddNewsDialog(
    activity: AppCompatActivity,
    fromTopic: Boolean = false,
    topicData: ArrayList<HotTopicModel>? = null,
    fromDraftLib: Boolean = false
): CommentAddNewsDialog? {
    // Checked before the dialog is built, so no dialog is created while an upload is running.
    if (PublishFloatingManager.isPublishing()) {
        toastShort("当前有稿件在上传中")
        return null
    }
    val dialog = CommentAddNewsDialog(activity, fromTopic, topicData, fromDraftLib)
    val window = dialog.window
    window?.setGravity(Gravity.BOTTOM)
    val wmNightMode = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    // The window is given the WindowManager taken from the activity's WINDOW_SERVICE before the
    // dialog is shown.
    window?.setWindowManager(wmNightMode, null, null)
    dialog.setCanceledOnTouchOutside(true)
    window?.setWindowAnimations(R.style.common_bottominPopAnimation)
    dialog.show()
    return dialog
}

/**
 * Opens the dialog without checking PublishFloatingManager, so it can stack over an upload in
 * progress, and it never returns null.
 */
fun showAddNewsDialog(activity: AppCompatActivity): CommentAddNewsDialog {
    val dialog = CommentAddNewsDialog(activity, false, null, true)
    val window = dialog.window
    window?.setGravity(Gravity.BOTTOM)
    val wmNightMode = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    window?.setWindowManager(wmNightMode, null, null)
    dialog.setCanceledOnTouchOutside(true)
    window?.setWindowAnimations(R.style.common_bottominPopAnimation)
    dialog.show()
    return dialog
}

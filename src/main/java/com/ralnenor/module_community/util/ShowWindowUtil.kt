/*
 * Routes navigation for the community module. One overload builds an ARouter request from a route
 * path and optional extras. The other starts CommunityActivity with a fragment type extra. Both
 * start for result only when a request code is given.
 */
package com.ralnenor.module_community.util

import android.app.Activity
import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.ralnenor.module_community.Constant
import com.ralnenor.module_community.activity.CommunityActivity
import java.io.Serializable

object ShowWindowUtil {

    /**
     * Opens an ARouter page at type.path. Extras are added only when they are non-null: "model" as
     * Serializable (model, or else topic, circleModel or args) and "model_uuid" (postId) as String.
     */
    fun show(
        type: Constant.ShowWindow,
        activity: Activity? = null,
        requestCode: Int? = null,
        model: Serializable? = null,
        postId: String? = null,
        topic: Serializable? = null,
        circleModel: Serializable? = null,
        args: Serializable? = null
    ) {
        ARouter.getInstance().build(type.path)
            .apply {
                (model ?: topic ?: circleModel ?: args)?.let {
                    withSerializable("model", it)
                }

                postId?.let {
                    withString("model_uuid", postId)
                }
            }
            .apply {
                // A result is requested only when both activity and requestCode are set; either
                // one alone falls back to plain navigation() with no result.
                if (activity != null && requestCode != null) {
                    navigation(activity, requestCode)
                } else {
                    navigation()
                }
            }
    }

    /**
     * Starts CommunityActivity with type stored under CommunityActivity.TYPE, and starts it for
     * result when requestCode is non-null.
     */
    fun show(ctx: Activity, type: Constant.ShowFragment, requestCode: Int? = null) {
        Intent(ctx, CommunityActivity::class.java)
            .apply {
                putExtra(CommunityActivity.TYPE, type)
            }
            .apply {
                // startActivityForResult returns Unit, never null, so the elvis branch runs only
                // when requestCode is null.
                requestCode?.let {
                    ctx.startActivityForResult(this, requestCode)
                } ?: ctx.startActivity(this)
            }
    }

}

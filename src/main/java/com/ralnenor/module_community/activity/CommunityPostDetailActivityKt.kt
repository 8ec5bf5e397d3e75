/*
 * Extension that opens CommunityPostDetailActivity from any Activity, passing the post id and the
 * optional p_type as intent extras.
 */
package com.ralnenor.module_community.activity

import android.app.Activity
import android.content.Intent
import com.ralnenor.lib_base.ext.toBundle

fun Activity.starPostDetail(postId:String,p_type: String? = null) {
    val intent = Intent(this, CommunityPostDetailActivity::class.java)
    intent.putExtras(arrayOf("post_id" to postId, "p_type" to p_type).toBundle()!!)
    startActivity(intent)
}

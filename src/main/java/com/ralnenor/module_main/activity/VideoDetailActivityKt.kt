package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import com.ralnenor.lib_base.ext.toBundle

/**
 * 跳到视频详情页面并且打开评论弹窗
 * @param detailId 视频id
 */
fun Activity?.intentToVideoComment(detailId:String?,channel:Int?=null) {
    if (this == null) return
    // A null channel stays null, because toString is only called on a non-null
    // Int.
    val intentBundle = arrayOf(
        "detail_id" to detailId,
        "channel" to channel?.toString(),
        "intent_to_comment" to true
    ).toBundle()

    val intent = Intent(this, VideoDetailActivity::class.java)
    // toBundle returns a nullable value, and the !! assumes it is non-null for this non-empty
    // array.
    intent.putExtras(intentBundle!!)
    startActivity(intent)
}

@JvmName("intentToVideoCommentOf")
fun intentToVideoComment(activity: Activity?, detailId: String?, channel: Int? = null) =
    activity.intentToVideoComment(detailId, channel)

/**
 * 跳到视频详情并且带着合集
 * @param detailId 视频id
 * @param channel 合集id
 */
fun Activity?.intentToVideoCollection(detailId:String?,channel:String?=null) {
    if (this == null) return
    // The flag is a Boolean, while detail_id and channel may be null strings.
    val intentBundle = arrayOf(
        "detail_id" to detailId,
        "channel" to channel,
        "intent_is_from_collection" to true
    ).toBundle()

    val intent = Intent(this, VideoDetailActivity::class.java)
    intent.putExtras(intentBundle!!)
    startActivity(intent)
}

/**
 * 跳到视频详情（带着热榜参数）
 * @param detailId 视频id
 * @param channel 视频通道
 */
fun Activity?.intentToVideoHot(detailId: String?,channel: String?=null){
    if (this == null) return
    val intentBundle = arrayOf(
        "detail_id" to detailId,
        "channel" to channel,
        "intent_is_from_hot" to true
    ).toBundle()

    val intent = Intent(this, VideoDetailActivity::class.java)
    intent.putExtras(intentBundle!!)
    startActivity(intent)
}

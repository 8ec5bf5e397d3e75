/*
 * Shared integer codes: review status values 5 to 7, and staggered item types.
 */
package com.ralnenor.module_main.model

const val RELEASE_STATUS_VERIFY_ING = 5//审核中
const val RELEASE_STATUS_VERIFY_SUCCESS = 6//审核成功
const val RELEASE_STATUS_VERIFY_FAIL = 7//审核失败

const val STAGGERED_TYPE_LIVE_VIDEO = 5//视频直播
const val STAGGERED_TYPE_TOPIC_NEW = 4//话题

const val STAGGERED_TYPE_TOPIC = 50

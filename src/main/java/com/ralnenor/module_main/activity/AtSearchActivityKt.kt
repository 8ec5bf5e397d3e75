@file:JvmName("AtSearchActivityKt")

package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.ralnenor.lib_base.ext.toBundle

/**
 * 0 搜索留言和用户 1 搜索留言 2 搜索用户 3 搜索留言管理
 */
const val TYPE_AT_SEARCH_ALL = 0

const val TYPE_AT_SEARCH_MESSAGE = 1

const val TYPE_AT_SEARCH_USER = 2

const val TYPE_AT_SEARCH_MESSAGE_MANAGE = 3

/**
 * searchType should be one of the TYPE_AT_SEARCH_ constants; any other value shows both message
 * and user results.
 */
fun Activity?.startAtSearchActivity(
    searchType: Int = 0,
    seriesId: String = "",
    classifyId: String? = null
) {
    // A null receiver silently starts nothing.
    this ?: return
    val context: Context = this
    // A null classifyId is put in the bundle as null, and the activity reads it back as "".
    val pairs = arrayOf<Pair<String, Any?>>(
        "at_search_type" to searchType,
        "leaderSeriesId" to seriesId,
        "classifyId" to classifyId
    )
    val intent = Intent(context, AtSearchActivity::class.java)
    intent.putExtras(pairs.toBundle()!!)
    context.startActivity(intent)
}

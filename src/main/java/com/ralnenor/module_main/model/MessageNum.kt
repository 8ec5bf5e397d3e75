/*
 * Holds six per-category message counts, and total recomputes their sum on every read.
 */
package com.ralnenor.module_main.model

class MessageNum(
    val systemNum: Int,
    val likeNum: Int,
    val commentNum: Int,
    val followNum: Int,
    val collectNum: Int,
    val authNum: Int
) {

    val total: Int
        get() = systemNum + likeNum + commentNum + followNum + collectNum + authNum
}

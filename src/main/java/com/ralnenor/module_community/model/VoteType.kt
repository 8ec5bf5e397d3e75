/*
 * Vote kinds with their Int codes: TEXT is 0, IMAGE is 1.
 */
package com.ralnenor.module_community.model

enum class VoteType(val value: Int) {
    TEXT(0),     //文字投票
    IMAGE(1)     //图片投票
}

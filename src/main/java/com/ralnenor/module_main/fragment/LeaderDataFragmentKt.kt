@file:JvmName("LeaderDataFragmentKt")

package com.ralnenor.module_main.fragment

//办结率
const val DATA_TYPE_HANDLE_PERCENT = 3

//交办量
const val DATA_TYPE_HANDLE_NUM = 1

//留言量
const val DATA_TYPE_MESSAGE_NUM = 2

/**
 * The period kinds; each value is sent to the list fragments as text.
 */
const val TYPE_DATA_MONTH = 1
const val TYPE_DATA_QUARTER = 2
const val TYPE_DATA_YEAR = 3

@file:JvmName("MinePublishFeedFragmentKt")

package com.ralnenor.module_main.fragment

/**
 * Status codes for each feed type; status 5, 6 and 7 match the item release statuses handled
 * above.
 */
const val TYPE_PRIVATE = 4

const val TYPE_VERIFYING = 5

const val TYPE_PUBLISHED = 6

const val TYPE_VERIFY_FAILED = 7

const val TYPE_SCHEDULE_TIME = 12

const val TYPE_OFFLINE = 13

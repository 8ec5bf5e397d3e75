@file:JvmName("LeaderMessageFragmentKt")

package com.ralnenor.module_main.fragment

const val TYPE_HALL = 1
const val TYPE_CITY = 2

/**
 * A special id with a negative value, which keeps it apart from ordinary ids.
 */
const val SELECT_ALL_ID = -1000

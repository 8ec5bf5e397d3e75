@file:JvmName("DDIdentifyModelKt")

package com.ralnenor.module_main.model

/**
 * Status codes 0 to 3; a value outside this range matches none of them.
 */
const val MCN_STATUS_WAITING = 0
const val MCN_STATUS_SUCCESS = 1
const val MCN_STATUS_REFUSE = 2
const val MCN_STATUS_TIME_OUT = 3

@file:JvmName("MessageMcnModelKt")

package com.ralnenor.module_main.model

/**
 * Derived status codes read from MessageMcnModel.status; they match the numbering in its doc
 * comment.
 */
const val STATUS_IDENTIFY_INVITE_ = 1
const val STATUS_IDENTIFY_INVITE_AGREE = 2
const val STATUS_IDENTIFY_INVITE_DISAGREE = 3
const val STATUS_IDENTIFY_NOTICE_MCN_INVITE = 4
const val STATUS_IDENTIFY_NOTICE_FAIL = 5
const val STATUS_IDENTIFY_NOTICE_SUCCESS = 6
